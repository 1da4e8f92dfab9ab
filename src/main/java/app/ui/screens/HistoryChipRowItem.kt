package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import ui.color.AppDimens

/**
 * Linha horizontal rolável com os itens do histórico.
 */
@Composable
private fun LazyItemScope.HistoryChipRowItem(
    historyItems: List<HistoryPeriod>,
    selectedPeriod: MutableState<HistoryPeriod?>
) {
    LazyRow(
        horizontalArrangement = Arrangement.spacedBy(AppDimens.spacing),
        content = remember(historyItems, selectedPeriod) {
            // The supplier is rebuilt whenever historyItems or selectedPeriod change, so a new
            // list reaches the row while this item stays composed.
            HistoryItemSupplier(
                historyItems,
                selectedPeriod
            )
        }
    )
}
