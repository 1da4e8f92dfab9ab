/*
 * Renders a read-only card row that shows a caller-supplied icon, a small label above its value,
 * and a trailing lock icon marking the value as not editable. Unlike the editable Pix card it
 * takes no callbacks, so nothing inside it can change what is shown; a new value appears only when
 * the caller recomposes it with different arguments.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.color.AppColors
import ui.color.AppDimens2
import ui.components2.WMCard

@Composable
private fun PayoutLockedFieldCard(
    icon: ImageVector,
    label: String,
    value: String
) {
    WMCard {
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppDimens2.spacingMd),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both icons pass null descriptions, so accessibility services read only the label and
            // the value.
            Icon(
                imageVector = icon,
                contentDescription = null,
                tint = AppColors.accent,
                modifier = Modifier.size(20.dp)
            )
            // weight(1f) gives the text column all the space left after the two icons and pushes
            // the lock icon to the far end. Long values wrap inside this column instead of shoving
            // the lock out of view.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = label,
                    color = AppColors.textSecondary,
                    fontSize = 12.sp
                )
                Text(
                    text = value,
                    color = AppColors.textPrimary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium
                )
            }
            // The lock is drawn in the muted color at alpha 0.7, so it reads as a secondary hint.
            Icon(
                imageVector = Icons.Filled.Lock,
                contentDescription = null,
                tint = AppColors.textMuted.copy(alpha = 0.7f),
                modifier = Modifier.size(16.dp)
            )
        }
    }
}
