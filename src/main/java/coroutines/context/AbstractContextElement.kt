/*
 * A single context element that acts as a context holding just itself: lookup, folding, key
 * removal and merging are all delegated to ContextHelpers, with this element passed as the
 * receiver.
 */
package coroutines.context

import helpers.ContextHelpers

abstract class AbstractContextElement(public override val key: ContextKey<*>) : CoroutineElement {

    override fun <R> fold(initial: R, operation: (R, CoroutineElement) -> R): R =
        ContextHelpers.fold(this, initial, operation)
    override fun <E : CoroutineElement> get(key: ContextKey<E>): E? = ContextHelpers.get(this, key)
    override fun minusKey(key: ContextKey<*>): CoroutineBody = ContextHelpers.minusKey(this, key)
    override fun plus(context: CoroutineBody): CoroutineBody = ContextHelpers.plus(this, context)
}
