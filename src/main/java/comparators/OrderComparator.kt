/*
 * Ascending or descending comparison chosen by kind: 0 gives a.compareTo(b), so 1 vs 2 is
 * negative; any other kind swaps the operands, making it positive.
 */
package comparators

import java.util.Comparator

class OrderComparator(val kind: Int) : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = when (kind) {
        0 -> a.compareTo(b)
        else -> b.compareTo(a)
    }

    /**
     * Returns the shared opposite instance rather than wrapping this one.
     */
    override fun reversed(): Comparator<Comparable<Any?>> = when (kind) {
        0 -> reverseOrder
        else -> naturalOrder
    }

    companion object {
        val naturalOrder: Comparator<Comparable<Any?>> = OrderComparator(0)
        val reverseOrder: Comparator<Comparable<Any?>> = OrderComparator(1)
    }
}
