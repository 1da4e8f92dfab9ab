/*
 * The identity context: it holds nothing, folding returns the initial value, and plus and minusKey
 * hand back the other context or itself, which CombinedContext compares by identity.
 */
package coroutines.context

import java.io.Serializable

public object EmptyContext : CoroutineBody, Serializable {

    override fun <E : CoroutineElement> get(key: ContextKey<E>): E? = null
    override fun <R> fold(initial: R, operation: (R, CoroutineElement) -> R): R = initial
    override fun plus(context: CoroutineBody): CoroutineBody = context
    override fun minusKey(key: ContextKey<*>): CoroutineBody = this
    override fun hashCode(): Int = 0
    override fun toString(): String = "EmptyCoroutineContext"
}
