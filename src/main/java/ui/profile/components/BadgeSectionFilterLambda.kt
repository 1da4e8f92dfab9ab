/*
 * Filters the achievements by the active badge filter and lays out the result as a grid of
 * BadgeCell tiles, four per row. A loading message appears only while loading with no achievements
 * at all. Otherwise an empty message appears when the filter leaves nothing.
 */
package ui.profile.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pelranex.watchmoney.CloudflareAchievementItem as AchievementItem
import com.pelranex.watchmoney.CloudflareAchievementsState
import com.pelranex.watchmoney.R

import app.ui.profile.model.BadgeFilter
import app.ui.profile.AppTheme

@Composable
fun BadgeSectionFilterLambda(
    achievements: List<AchievementItem>,
    state: CloudflareAchievementsState,
    activeFilter: BadgeFilter
) {
    val filtered = when (activeFilter) {
        // filter { true } keeps every item, so ALL shows the whole list.
        BadgeFilter.ALL -> achievements.filter { true }
        BadgeFilter.EARNED -> achievements.filter { it.claimed }
        // This is the same locked test BadgeCell uses, so this tab lists exactly the tiles drawn
        // with a lock.
        BadgeFilter.LOCKED -> achievements.filter { !it.claimed && !it.unlocked }
    }
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // While loading with items already present, no message is shown and the grid below renders
        // the current items.
        if (state.loading && achievements.isEmpty()) {
            Text(
                text = stringResource(R.string.achievements_loading),
                color = AppTheme.colorGrayLight,
                fontSize = 13.sp,
                fontFamily = AppTheme.manropeFamily
            )
        } else if (filtered.isEmpty()) {
            Text(
                text = stringResource(R.string.achievements_empty),
                color = AppTheme.colorGrayLight,
                fontSize = 13.sp,
                fontFamily = AppTheme.manropeFamily
            )
        }
        // chunked(4) splits, for example, 10 items into rows of 4, 4 and 2.
        filtered.chunked(4).forEach { rowItems ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) is resolved in the Row's scope, so each BadgeCell receives an equal
                // share of the row width rather than sizing itself.
                rowItems.forEach { item ->
                    BadgeCell(achievement = item, modifier = Modifier.weight(1f))
                }
                // Empty cells keep the last row's badges at full-row column widths
                repeat(4 - rowItems.size) {
                    Column(
                        modifier = Modifier.weight(1f)
                    ) { }
                }
            }
        }
    }
}
