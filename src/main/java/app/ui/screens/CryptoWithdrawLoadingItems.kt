/*
 * Shows a loading placeholder inside a lazy list item: a left-aligned column of two
 * square-cornered 80 dp shimmer boxes with the standard gap between them.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import ui.color.Dimens
import ui.components2.WMShimmerBox

/**
 * Declared on LazyItemScope, so it can only be called inside a lazy list item block.
 */
@Composable
fun LazyItemScope.CryptoWithdrawLoadingItems() {
    Column(
        verticalArrangement = Arrangement.spacedBy(Dimens.spacing),
        horizontalAlignment = Alignment.Start,
    ) {
        // Two shimmer placeholder rows
        repeat(2) { WMShimmerBox(height = 80.dp, cornerRadius = 0.dp) }
    }
}
