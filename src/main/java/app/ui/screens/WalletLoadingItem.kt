/*
 * Draws a loading placeholder for a lazy list item: a column of shimmer boxes separated by the
 * shared item spacing.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import ui.color.AppDimens
import ui.components2.WMShimmerBox

@Composable
fun LazyItemScope.WalletLoadingItem() {
    Column(
        verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        // Three 70dp boxes make the placeholder 210dp tall, plus two spacing gaps.
        repeat(3) {
            WMShimmerBox(height = 70.dp)
        }
    }
}
