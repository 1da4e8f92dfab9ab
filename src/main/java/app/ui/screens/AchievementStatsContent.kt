/*
 * Renders an achievement summary: a row of three equal-width stat chips (unlocked, claimed, reward
 * points), a progress bar of unlocked over total, and a gold line counting claimable achievements
 * when there are any. These are emitted as siblings, so how they stack comes from the caller's
 * layout. Counts come from the stats object when present. When it is null, unlocked and claimed
 * show 0, and the total falls back to the size of the achievements list.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.pelranex.watchmoney.CloudflareAchievements
import com.pelranex.watchmoney.CloudflareAchievementItem as AchievementItem
import com.pelranex.watchmoney.R
import java.text.NumberFormat
import ui.color.AppColors
import ui.color.Dimens
import ui.components2.WMProgressBar as statBar
import ui.components2.WMStatChip as statChip

@Composable
fun AchievementStatsContent(
    stats: CloudflareAchievements?,
    achievements: List<AchievementItem>,
    currencyFormat: NumberFormat,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
        verticalAlignment = Alignment.Top,
    ) {
        // The unlocked value turns gold once at least one achievement is unlocked. With stats null
        // and five listed achievements it reads 0/5.
        statChip(
            label = stringResource(R.string.achievements_unlocked),
            value = "${stats?.unlockedCount ?: 0}/${stats?.totalCount ?: achievements.size}",
            modifier = Modifier.weight(1f),
            valueColor = if ((stats?.unlockedCount ?: 0) > 0) AppColors.gold else AppColors.textPrimary,
        )
        statChip(
            label = stringResource(R.string.achievements_claimed),
            value = "${stats?.claimedCount ?: 0}/${stats?.totalCount ?: achievements.size}",
            modifier = Modifier.weight(1f),
            valueColor = AppColors.textMuted,
        )
        statChip(
            label = stringResource(R.string.achievements_rewards),
            value = currencyFormat.format(stats?.claimedRewardPoints ?: 0L),
            modifier = Modifier.weight(1f),
            valueColor = AppColors.gold,
        )
    }

    // maxOf(..., 1) keeps the divisor above zero, so stats null with an empty list gives 0/1 = 0,
    // while 3 unlocked of 12 gives 0.25.
    statBar(
        progress = (stats?.unlockedCount ?: 0).toFloat() / maxOf(stats?.totalCount ?: achievements.size, 1),
    )

    // This count comes from the list, not from stats. The text is pluralised by hand, so 1 gives
    // "1 conquista disponível para resgatar" and 3 gives "3 conquistas disponíveis para resgatar".
    val unclaimedCount = achievements.count { it.claimable && !it.claimed }
    if (unclaimedCount > 0) {
        Text(
            text = "$unclaimedCount conquista${if (unclaimedCount > 1) "s" else ""} dispon${if (unclaimedCount > 1) "íveis" else "ível"} para resgatar",
            color = AppColors.gold,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
