/*
 * Draws a one-row header for a history list, with a two-line title block on the left and a chip
 * showing the number of records on the right.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import ui.color.AppColors
import ui.components2.WMChip

@Composable
fun LazyItemScope.HistoryHeaderContent2(items: List<Any>) {
    // SpaceBetween pushes the title column and the count chip to opposite edges of the full-width
    // row.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                text = "Linha do tempo",
                color = AppColors.textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold
            )
            Text(
                text = "Últimas movimentações",
                color = AppColors.textSecondary,
                fontSize = 13.sp
            )
        }
        // Counts every element of items, whatever its type, so an empty list shows "0 registros".
        WMChip("${items.size} registros")
    }
}
