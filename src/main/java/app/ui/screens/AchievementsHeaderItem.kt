/*
 * Defines a reusable lazy-list item that renders a celebratory header card: a tinted, bordered
 * rounded box holding an emoji beside a two-line text column. The content is one composable lambda
 * stored on an object, so it can be passed wherever a LazyItemScope item lambda is expected.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.color.AppColors
import ui.color.AppDimens
import ui.color.AppShapes

internal object AchievementsHeaderItem {
    /**
     * Held as a value rather than a function, so one lambda instance exists for the object and
     * runs with LazyItemScope as its receiver.
     */
    val instance: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(AppShapes.cornerRadius))
                .background(AppColors.highlight.copy(alpha = 0.12f))
                .border(1.dp, AppColors.highlight.copy(alpha = 0.35f), RoundedCornerShape(
                    AppShapes.cornerRadius))
                .padding(AppDimens.cardPadding)
        ) {
            // The box clips before drawing its background and border so the tint stays inside the
            // rounded corners, and applies padding last so this row sits inset from the border.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(AppDimens.smallSpacing)
            ) {
                Text("🎉", fontSize = 24.sp)
                // The title uses the full highlight colour while the box uses that colour at only
                // 12% and 35% alpha, so the text stands out against its own tint.
                Column {
                    Text(
                        text = "Conquistas desbloqueadas!",
                        color = AppColors.highlight,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = "Agora sua trajetória começou.",
                        color = AppColors.textMuted,
                        fontSize = 13.sp
                    )
                }
            }
        }
    }
}
