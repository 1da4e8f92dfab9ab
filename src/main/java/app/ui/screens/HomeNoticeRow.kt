/*
 * Lays out a notice row: a bell icon badge tinted by the caller, beside a bold title over a
 * smaller secondary description. The function extends ColumnScope, so it can only be called inside
 * a Column.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.color.AppColors
import ui.color.AppDimens2
import ui.components2.WMIconBadge

@Composable
internal fun ColumnScope.HomeNoticeRow(title: String, description: String, tint: Color) {
    // Top alignment keeps the badge level with the title's first line when the description wraps
    // onto several lines.
    Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(AppDimens2.itemSpacing)) {
        WMIconBadge(icon = Icons.Filled.Notifications, tint = tint, size = 36.dp, iconSize = 18.dp)
        // weight(1f) gives the text column all the width left after the 36dp badge and the item
        // spacing. Long text therefore wraps instead of crowding the badge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(AppDimens2.textSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(text = title, color = AppColors.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            Text(text = description, color = AppColors.textSecondary, fontSize = 13.sp, lineHeight = 18.sp)
        }
    }
}
