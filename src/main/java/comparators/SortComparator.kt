/*
 * Compares two values in one of three ways chosen by kind; kind 0 walks an array of selectors, and
 * the other kinds hand target, a and b to external functions.
 */
package comparators

import androidx.compose.foundation.text.selection.SelectionRegistrarImpl
import androidx.credentials.webauthn.Cbor
import java.util.Comparator
import kotlin.jvm.internal.E_2

class SortComparator(val target: Any, val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        0 -> {
            @Suppress("UNCHECKED_CAST")
            val selectors = target as Array<(Any?) -> Any?>
            var result = 0
            // The first selector with a non-zero result decides; with selectors age then name,
            // (30, "b") vs (30, "a") ties on age and is positive on name. An empty array yields 0,
            // and compareValues ranks null below any value.
            for (sel in selectors) {
                @Suppress("UNCHECKED_CAST")
                result = compareValues(sel.invoke(a) as Comparable<Any>?, sel.invoke(b) as Comparable<Any>?)
                if (result != 0) break
            }
            result
        }
        1 -> Cbor.a(target as E_2, a as ByteArray, b as ByteArray)
        else -> SelectionRegistrarImpl.a(target as Function2<*, *, *>, a, b)
    }
}
