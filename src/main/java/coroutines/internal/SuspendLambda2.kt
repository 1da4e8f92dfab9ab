/*
 * Gives a suspend lambda an arity supplied by the caller, and renders it as a lambda string only
 * while it has no completion.
 */
package coroutines.internal

import coroutines.context.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

internal abstract class SuspendLambda2(
    override val arity: Int,
    completion: Continuation<Any?>?
) : SuspendLambda(completion), FunctionBase<Any?> {
    override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this)
        else super.toString()
}
