/*
 * Renders a profile badge block: a header showing earned over total, an optional error line, a row
 * with one selectable chip per BadgeFilter value, and a crossfading body for the chosen filter.
 * Selection state is not held here. The caller owns selectedFilter and receives taps through
 * onFilterSelected, and the value it passes back restyles the chips and retargets the Crossfade.
 * Chip colors animate per chip over 160 ms, while the body fades over 180 ms.
 */
package ui.profile.components

import app.ui.profile.model.BadgeFilter

import com.pelranex.watchmoney.CloudflareAchievementsState
import com.pelranex.watchmoney.R
import app.ui.profile.AppTheme
import app.ui.profile.AppTheme.manropeFamily

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

private const val STR_BADGE_CHIP_BG_PREFIX = "badge_filter_bg_"
private const val STR_BADGE_CHIP_CONTENT_PREFIX = "badge_filter_fg_"
private const val STR_BADGE_CROSSFADE_LABEL = "badge_filter_crossfade"
private const val VAL_ANIM_DURATION_MS = 160

@Composable
fun BadgeSection(
    achievementsState: CloudflareAchievementsState,
    selectedFilter: BadgeFilter,
    onFilterSelected: (BadgeFilter) -> Unit,
    modifier: Modifier = Modifier,
) {
    val achievements = achievementsState.achievements
    // When achievements is null, items becomes an empty list, so both counts below fall back to 0
    // and the header reads 0/0.
    val items = achievements?.items.orEmpty()
    // Without loaded achievements, counts are derived from the item list
    val earned = achievements?.claimedCount
        ?: items.count { it.claimed }
    // If the loaded counts are null, the count comes from the list instead, so three items with
    // one claimed show 1/3.
    val total = achievements?.totalCount
        ?: items.size
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.sec_badges),
                color = AppTheme.colorWhite,
                fontSize = 18.sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = manropeFamily,
            )
            Text(
                text = "$earned/$total",
                color = AppTheme.colorGrayMedium,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = manropeFamily,
            )
        }
        // The error text is shown alongside the counts, chips and body rather than replacing them,
        // so any items already present stay visible with it.
        achievementsState.error?.let { message ->
            Text(
                text = message,
                color = AppTheme.colorGrayLight,
                fontSize = 12.sp,
                fontFamily = manropeFamily,
            )
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Chip order follows the declaration order of BadgeFilter entries. A tap only reports
            // the filter, and the highlight moves once the caller passes it back as
            // selectedFilter.
            BadgeFilter.entries.forEach { filter ->
                BadgeFilterChip(
                    filter = filter,
                    selected = filter == selectedFilter,
                    onClick = { onFilterSelected(filter) },
                )
            }
        }
        // Each distinct selectedFilter becomes its own crossfade target, and its body is built by
        // BadgeSectionFilterLambda from the same items list and state.
        Crossfade(
            targetState = selectedFilter,
            animationSpec = tween(180),
            label = STR_BADGE_CROSSFADE_LABEL,
        ) { filter ->
            BadgeSectionFilterLambda(items, achievementsState, filter)
        }
    }
}

@Composable
fun BadgeFilterChip(
    filter: BadgeFilter,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // The filter name suffix gives each chip's two color animations a distinct label for
    // inspection tooling.
    val bg by animateColorAsState(
        targetValue = if (selected) AppTheme.colorBlueDark else AppTheme.colorTealDark,
        animationSpec = tween(VAL_ANIM_DURATION_MS),
        label = STR_BADGE_CHIP_BG_PREFIX + filter.name,
    )
    val content by animateColorAsState(
        targetValue = if (selected) AppTheme.colorGreen else AppTheme.colorGrayLight,
        animationSpec = tween(VAL_ANIM_DURATION_MS),
        label = STR_BADGE_CHIP_CONTENT_PREFIX + filter.name,
    )
    // Used as an expression, this when must cover every BadgeFilter entry, so adding an entry
    // fails compilation until it gets a label here.
    val labelRes = when (filter) {
        BadgeFilter.ALL -> R.string.badges_filter_all
        BadgeFilter.EARNED -> R.string.badges_filter_earned
        BadgeFilter.LOCKED -> R.string.badges_filter_locked
    }
    val label = stringResource(labelRes)
    Text(
        text = label,
        modifier = Modifier
            .clip(RoundedCornerShape(999.dp))
            .background(bg)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 6.dp),
        color = content,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = manropeFamily,
    )
}
