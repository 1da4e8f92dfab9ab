/*
 * Adds one lazy-list entry per element of items, and kind picks which of two pairs of content-type
 * and item-content lambdas is used.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import app.theme.LazyItemsLambda
import app.theme.ListIndexLambda

class LazyRowItems(
    private val items: List<Any?>,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        val listScope = scope as LazyListScope
        // kind selects which item lambdas render the row
        when (kind) {
            0 -> {
                // The null key makes entries identified by position, and the third argument
                // supplies each index's content type.
                listScope.items(items.size, null, ListIndexLambda(items, 5), LazyItemsLambda(items, 3))
            }
            else -> {
                listScope.items(items.size, null, ListIndexLambda(items, 6), LazyItemsLambda(items, 4))
            }
        }
    }
}
