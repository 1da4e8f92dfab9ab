/*
 * Draws a period selector as equal-width pills inside a rounded, translucent track. The selected
 * pill gets an animated surface background, a highlight text colour and a shadow. Tapping a pill
 * only calls onSelected, so the pills change only when the caller passes a new selected value.
 * Colour changes run over 180 ms.
 */
package ranking.components

import com.pelranex.watchmoney.R
import app.leaderboard.RankingPeriod
import app.theme.RankingTheme as AppTheme
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Segmented filter tabs, one per [RankingPeriod].
 *
 * Pure UI — caller wires [selected] / [onSelected] to its own state.
 */
@Composable
fun FilterTabs(
    selected: RankingPeriod,
    onSelected: (RankingPeriod) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The track is the on-surface colour at 60% alpha, so it shows through behind every pill whose
    // background is transparent.
    val trackBg = AppTheme.colorOnSurface.copy(alpha = 0.6f)
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(999.dp))
            .background(trackBg)
            .padding(4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Tabs follow the enum's declaration order, and each one gets weight 1f, so all tabs share
        // the width equally.
        RankingPeriod.entries.forEach { period ->
            val active = period == selected
            // Each tab animates on its own, so on a switch the old pill fades to transparent while
            // the new one fades in, both over 180 ms.
            val bg by animateColorAsState(
                targetValue = if (active) AppTheme.colorSurface else Color.Transparent,
                animationSpec = tween(durationMillis = 180),
                label = "filter_bg_${period.name}",
            )
            val fg by animateColorAsState(
                targetValue = if (active) AppTheme.colorHighlight else AppTheme.colorOnAccent,
                animationSpec = tween(durationMillis = 180),
                label = "filter_fg_${period.name}",
            )
            // The when expression covers every listed constant, so adding a RankingPeriod entry
            // will not compile until it has a string here.
            val label = stringResource(
                when (period) {
                    RankingPeriod.DAILY -> R.string.period_daily
                    RankingPeriod.WEEKLY -> R.string.period_weekly
                    RankingPeriod.MONTHLY -> R.string.period_monthly
                },
            )
            // The shadow comes before clip so it draws outside the pill, and clickable comes after
            // clip so the ripple stays inside it. A 999.dp radius is more than half the height,
            // which makes the ends fully round.
            Text(
                text = label,
                modifier = Modifier
                    .weight(1f)
                    .then(if (active) Modifier.shadow(4.dp, RoundedCornerShape(999.dp)) else Modifier)
                    .clip(RoundedCornerShape(999.dp))
                    .background(bg)
                    .clickable { onSelected(period) }
                    .padding(horizontal = 0.dp, vertical = 10.dp),
                color = fg,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppTheme.bodyFont,
                textAlign = TextAlign.Center,
            )
        }
    }
}
