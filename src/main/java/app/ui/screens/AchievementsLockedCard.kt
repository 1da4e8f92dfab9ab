/*
 * Renders a centered card that says the achievements are locked. It shows a tinted circular lock
 * badge, a bold title, a line naming how many phases are required, and a progress row with counts
 * and percentage. The class is itself a composable lambda over ColumnScope, so an instance can be
 * passed where column content is expected. Every value comes in precomputed through the
 * constructor. Only the two phase counts go through the formatter; percent and progress are shown
 * exactly as given.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.color.AppColors
import ui.color.AppDimens2
import ui.components2.WMProgressBar as progressBar
import java.text.NumberFormat

/**
 * percent, progress and completedPhases are separate inputs and nothing here checks that they
 * agree. For example, 3 of 10 phases needs completedPhases 3, percent 30 and progress 0.3f from
 * the caller.
 */
public class AchievementsLockedCard(
    private val formatter: NumberFormat,
    private val phaseCount: Int,
    private val progress: Float,
    private val completedPhases: Long,
    private val percent: Int,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    public override fun invoke(
        scope: ColumnScope,
    ) {
        // The received scope is not used; this full-width Column lays out the card by itself.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(AppDimens2.spacingLarge),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // clip comes before background, so the 12 % accent tint fills only the 72 dp circle
            // and not its square bounds.
            Box(
                modifier = Modifier
                    .size(72.dp)
                    .clip(CircleShape)
                    .background(
                        color = AppColors.accent.copy(alpha = 0.12f),
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // A null contentDescription makes the lock decorative for accessibility, so the
                // title below carries the meaning.
                Icon(
                    imageVector = Icons.Filled.Lock,
                    contentDescription = null,
                    modifier = Modifier.size(36.dp),
                    tint = AppColors.accent,
                )
            }
            Text(
                text = "Conquistas bloqueadas",
                color = AppColors.textPrimary,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            // phaseCount passes through the formatter, so a required count such as 1000 appears
            // with the formatter's locale grouping rather than as raw digits.
            Text(
                text = "Complete ${formatter.format(phaseCount)} fases em qualquer minigame para desbloquear sua trajetória de conquistas.",
                color = AppColors.textSecondary,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
            )
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(AppDimens2.spacingSmall),
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // SpaceBetween puts the count, such as "3/10 fases", at the left edge and the
                    // percentage at the right edge of the row.
                    Text(
                        text = "${formatter.format(completedPhases)}/${formatter.format(phaseCount)} fases",
                        color = AppColors.textPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Text(
                        text = "$percent%",
                        color = AppColors.accent,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
                // progress goes to the bar unchanged; this card does no clamping.
                progressBar(progress = progress)
            }
        }
    }
}
