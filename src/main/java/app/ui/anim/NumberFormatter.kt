/*
 * NumberFormatter is a function object whose kind, fixed at construction, selects one branch of
 * invoke. Each branch casts the argument to the type it expects, so a mismatched argument throws
 * ClassCastException. Kind 0 formats a Long with dot separators and is CountUpText's default.
 * Other kinds divide an Int, build a string from a Player, take an uppercase initial, append fixed
 * rows to a LazyListScope or test a RewardTier. Unlisted kinds return -36.
 */
package app.ui.anim

import androidx.compose.foundation.lazy.LazyListScope
import app.FirstColumnRows
import com.pelranex.watchmoney.RewardTier
import app.SecondColumnRows
import app.leaderboard.Player

class NumberFormatter(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val value = p1
        // Kind 0 trace: -123 reversed is "321-", which chunks to "321" and "-" and joins to
        // "321.-". Reversing gives "-.123", and the replace turns it into "-123". 1234567 becomes
        // "1.234.567".
        when (kind) {
            // Thousands separated by dots, e.g. 1234567 -> 1.234.567
            0 -> return (value as Long).toString().reversed().chunked(3).joinToString(".").reversed()
                .trimStart('.').replace("-.", "-")
            // Int division truncates toward zero, so 20 / 8 returns 2.
            1 -> return (value as Int) / 8
            2 -> return (value as Int) / 5
            3 -> return "rank_" + (value as Player).rank + "_" + value.name
            4 -> return Unit
            5 -> return Unit
            6 -> return (value as Int) / 3
            7 -> return (value as Int) / 6
            8 -> return (value as Int) / 4
            9 -> return -18
            10 -> return (value as Int) / 4
            11 -> return (value as Int) / 4
            12 -> return (value as Int) / 4
            // Negation applies before division, so 7 gives -7 / 5 = -1.
            13 -> return -(value as Int) / 5
            14 -> return (value as Int) / 4
            15 -> return (value as Int) / 6
            16 -> return Unit
            // The first character is uppercased and returned as a String, so "word" gives "W".
            17 -> return (value as String).first().uppercaseChar().toString()
            18 -> return Unit
            19 -> {
                // Rows are added as separate LazyList items, ten of them in this fixed order.
                val scope = value as LazyListScope
                scope.item(content = FirstColumnRows.row1)
                scope.item(content = FirstColumnRows.row2)
                scope.item(content = FirstColumnRows.row3)
                scope.item(content = FirstColumnRows.row4)
                scope.item(content = FirstColumnRows.row5)
                scope.item(content = FirstColumnRows.row6)
                scope.item(content = FirstColumnRows.row7)
                scope.item(content = FirstColumnRows.row8)
                scope.item(content = FirstColumnRows.row9)
                scope.item(content = FirstColumnRows.row10)
                return Unit
            }
            20 -> {
                // Kind 20 adds seven rows from SecondColumnRows.
                val scope = value as LazyListScope
                scope.item(content = SecondColumnRows.row1)
                scope.item(content = SecondColumnRows.row2)
                scope.item(content = SecondColumnRows.row3)
                scope.item(content = SecondColumnRows.row4)
                scope.item(content = SecondColumnRows.row5)
                scope.item(content = SecondColumnRows.row6)
                scope.item(content = SecondColumnRows.row7)
                return Unit
            }
            // Returns a Boolean, true for any tier except NONE.
            21 -> return (value as RewardTier) != RewardTier.NONE
            22 -> return Unit
            else -> return -36
        }
    }
}
