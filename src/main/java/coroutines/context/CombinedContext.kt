/*
 * Keeps a context as a chain of nodes that leans to the left. Each node adds one element to the
 * context on its left, so lookup and removal walk from the newest element back to a tail that is
 * not a node. Size and equality walk the same chain. Equality also casts that tail to a single
 * element, and minusKey keeps chains in that shape.
 */
package coroutines.context

import java.io.Serializable

/**
 * Coroutine context made of a left-hand context and one element; it always holds at least two elements.
 * Two instances are equal when they have the same number of elements and contain the same elements.
 */
internal class CombinedContext(
    private val left: CoroutineBody,
    private val element: CoroutineElement
) : CoroutineBody, Serializable {
    /**
     * Iterative, checking each node's own element before moving left, and ending with the tail's
     * own lookup.
     */
    override fun <E : CoroutineElement> get(key: ContextKey<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    /**
     * Folds the left part first, so operation receives elements from oldest to newest.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineElement) -> R): R =
        operation(left.fold(initial, operation), element)

    /**
     * Returns this when the key is absent, so callers can detect a no-op by identity. Removing all
     * but one element returns that bare element rather than a node.
     */
    override fun minusKey(key: ContextKey<*>): CoroutineBody {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    private fun size(): Int {
        var cur = this
        // Starts at 2 because the innermost node holds its tail plus its own element, and each
        // further node adds one; for A + B + C the result is 3.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun contains(element: CoroutineElement): Boolean = this[element.key] == element

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                // The tail is cast to an element, which assumes no node was built with an empty
                // left.
                return contains(next as CoroutineElement)
            }
        }
    }

    override fun equals(other: Any?): Boolean =
        this === other || other is CombinedContext && other.size() == size() && other.containsAll(this)

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    /**
     * Each element of the incoming context is folded into this one by merger.
     */
    override fun plus(context: CoroutineBody): CoroutineBody =
        if (context === EmptyContext) this else context.fold(this, ContextFolder.merger) as CoroutineBody

    override fun toString(): String =
        "[" + fold("", ContextFolder.joiner) + "]"

}
