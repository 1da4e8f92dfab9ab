/*
 * Gives a continuation-based lambda a fixed arity of two, and renders it as a lambda string while
 * it has no completion, otherwise as its base continuation string.
 */
package coroutines.internal

import coroutines.context.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

internal abstract class ArityTwoLambda(
    completion: Continuation<Any?>?
) : BaseContinuation(completion), FunctionBase<Any?> {
    override val arity: Int
        get() = 2

    override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this)
        else super.toString()
}
