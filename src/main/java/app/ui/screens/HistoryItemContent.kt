package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class HistoryItemContent(
    private val itemIndex: Int,
    private val itemId: Long,
    private val itemCount: Int
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Forwards the stored index, id and count unchanged to HistoryHeaderCard.
        HistoryHeaderCard(itemIndex, itemId, itemCount)
    }
}
