/*
 * Fills a lazy list for the memory history: a leading item, then either one fallback item or a
 * header, a chip row and one row per header. It is a function object so the same configuration can
 * be handed to a lazy list's content builder.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

private class MemoryLazyListBuilder(
    private val entries: List<MemoryEntry>,
    private val headers: List<HistoryHeader>,
    private val highlightIndex: Int,
    private val accentColor: Color,
    private val pageSize: Int,
    private val footerItems: List<Any>,
    private val expandedState: MutableState<Any?>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item { HistoryItemContent(highlightIndex, accentColor, pageSize) }
        // With no entries, only the leading item and the fallback item are added, and the return
        // skips everything below.
        if (entries.isEmpty()) {
            scope.item(content = DialogLambdaHolder.errorLambda)
            return
        }
        scope.item { HistoryHeaderContent2(headers) }
        scope.item { HistoryChipRowItem(footerItems, expandedState) }
        // The row count follows headers.size, not entries.size, so rows can exist only when
        // entries is non-empty.
        scope.items(headers.size, null, ListIndexLambda(headers, 4), LazyItemsLambda(headers, 2))
        // One extra trailing item is added only when there are more than 50 entries.
        if (entries.size > 50) scope.item(content = DialogLambdaHolder.emptyLambda)
    }
}
