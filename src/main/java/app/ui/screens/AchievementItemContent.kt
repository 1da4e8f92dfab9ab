/*
 * Builds the header item for a lazy achievements list as a LazyItemScope lambda: a row with an
 * icon button that calls onOpenAchievements, and a column showing the title over an unlocked-count
 * line. Only the size of items is read, and only as a fallback total.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.pelranex.watchmoney.CloudflareAchievements
import com.pelranex.watchmoney.R
import ui.color.AppColors
import ui.color.DimenTokens

fun AchievementItemContent(
    onOpenAchievements: () -> Unit,
    progress: CloudflareAchievements?,
    items: List<*>,
): @Composable LazyItemScope.() -> Unit = {
    Row(
        horizontalArrangement = Arrangement.spacedBy(DimenTokens.spacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onOpenAchievements) {
            Icon(Icons.Default.ArrowBack, contentDescription = null)
        }
        // When progress is present, its counts fill both sides of the fraction, e.g. 3 unlocked of
        // 10 reads "3/10" followed by the unlocked label. With progress null and 5 items it reads
        // "0/5".
        Column {
            Text(
                stringResource(R.string.achievements_title),
                color = AppColors.textPrimary,
                fontSize = 22.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // Without loaded progress, show 0 out of the local item count.
            Text(
                "${progress?.unlockedCount ?: 0}/${progress?.totalCount ?: items.size} ${stringResource(R.string.achievements_unlocked)}",
                color = AppColors.textSecondary,
                fontSize = 13.sp,
            )
        }
    }
}
