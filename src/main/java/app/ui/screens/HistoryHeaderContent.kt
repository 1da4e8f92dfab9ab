/*
 * Draws the history screen header into a caller's Column: a titled icon row, then a row of three
 * equal-width stat chips. The counts and points come from constructor values, formatted with the
 * supplied NumberFormat, and the labels are fixed strings.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Timeline
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.color.AppColors
import ui.color.AppDimens
import ui.components2.WMIconBadge
import ui.components2.WMStatChip

class HistoryHeaderContent(
    private val numberFormat: java.text.NumberFormat,
    private val activityCount: Int,
    private val points: Long,
    private val withdrawals: Int
) {
    /**
     * Declared on ColumnScope, so it can only be called inside a Column, and its two rows stack
     * vertically in the caller's layout.
     */
    @Composable
    fun ColumnScope.Content(
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(AppDimens.spacingMedium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        WMIconBadge(
            Icons.Filled.Timeline,
            AppColors.accent,
            size = 44.dp,
            iconSize = 22.dp
        )
        Column {
            Text(
                "Histórico",
                color = AppColors.textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold
            )
            Text(
                "Todas as suas movimentações",
                color = AppColors.textSecondary,
                fontSize = 13.sp
            )
        }
    }

    // Each chip gets weight 1, so the three split the full width equally.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(AppDimens.spacingSmall),
        verticalAlignment = Alignment.Top
    ) {
        WMStatChip(
            label = "Atividades",
            value = numberFormat.format(activityCount),
            modifier = Modifier.weight(1f)
        )
        // Points use the same formatter plus a " pts" suffix and the success colour.
        WMStatChip(
            label = "Ganhos",
            value = "${numberFormat.format(points)} pts",
            modifier = Modifier.weight(1f),
            valueColor = AppColors.success
        )
        // The withdrawal count is shown with toString, without the formatter's grouping.
        WMStatChip(
            label = "Saques",
            value = withdrawals.toString(),
            modifier = Modifier.weight(1f)
        )
    }
}
}
