/*
 * Renders one achievement as a square tile holding its emoji, with a one-line title and a one-line
 * status beneath it. Two flags derived from the item's claimed, claimable and unlocked fields
 * drive every styling choice: background, border, emoji opacity, corner marker, title colour and
 * status text. The caller's modifier sets the cell's width, and the tile fills that width at a 1:1
 * aspect ratio, so its height follows.
 */
package ui.profile.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pelranex.watchmoney.CloudflareAchievementItem as AchievementItem

import app.ui.profile.AppTheme

@Composable
fun BadgeCell(
    achievement: AchievementItem,
    modifier: Modifier
) {
    // Claimable only counts while the item is not yet claimed, so a claimed item never shows the
    // claim cue even if its claimable field stays true.
    val isClaimable = achievement.claimable && !achievement.claimed
    // An item that is unlocked but neither claimed nor claimable is in neither state, so it gets
    // the default styling and a progress readout.
    val isLocked = !achievement.claimed && !achievement.unlocked
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Clip comes before background so the fill is cut to the rounded corners, and the border
        // uses the same 16.dp shape to match.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(16.dp))
                .background(if (achievement.claimed || isClaimable) AppTheme.colorShadow else AppTheme.colorBlueDark)
                .border(
                    1.dp,
                    when {
                        // Claimable is tested before claimed, but the two cannot both hold because
                        // isClaimable requires the item to be unclaimed.
                        isClaimable -> AppTheme.colorOverlay
                        achievement.claimed -> AppTheme.colorNavy.copy(alpha = 0.45f)
                        else -> AppTheme.colorGreenDark
                    },
                    RoundedCornerShape(16.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            // isBlank treats an empty or whitespace-only icon as missing, so both fall back to the
            // trophy.
            val emoji = if (achievement.icon.isBlank()) "🏆" else achievement.icon
            Text(
                text = emoji,
                fontSize = 30.sp,
                modifier = Modifier.alpha(if (isLocked) 0.3f else 1f)
            )
            // The lock and the "OK" marker both sit in the tile's bottom-end corner.
            if (isLocked) {
                Icon(
                    imageVector = Icons.Filled.Lock,
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(8.dp)
                        .size(10.dp),
                    tint = AppTheme.colorGrayDark
                )
            }
            if (isClaimable) {
                Text(
                    text = "OK",
                    color = AppTheme.colorNavy,
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppTheme.manropeFamily,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(7.dp)
                )
            }
        }
        Text(
            text = achievement.title,
            color = when {
                achievement.claimed -> AppTheme.colorGrayPale
                isClaimable -> AppTheme.colorNavy
                else -> AppTheme.colorGrayDark
            },
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppTheme.manropeFamily,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 6.dp)
        )
        // Claimed items read "Obtida" and claimable ones read "Resgatar". All others show progress
        // over target, so progress 3 and target 10 gives "3/10".
        Text(
            text = when {
                achievement.claimed -> "Obtida"
                isClaimable -> "Resgatar"
                else -> "${achievement.progress}/${achievement.target}"
            },
            color = if (isLocked) AppTheme.colorGrayMedium else AppTheme.colorGrayPale,
            fontSize = 9.sp,
            fontFamily = AppTheme.manropeFamily,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
