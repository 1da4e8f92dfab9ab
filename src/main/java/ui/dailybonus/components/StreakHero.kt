/*
 * Shows the current streak as a flame icon over a blurred radial glow, with the flame size and
 * glow strength both rising with the streak. A large streak number follows, with a unit label, a
 * caption and a line for the best streak. The flame size is animated, so a change in streak grows
 * or shrinks the flame smoothly rather than jumping.
 */
package ui.dailybonus.components

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocalFireDepartment
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelranex.watchmoney.R
import app.ui.profile.AppTheme

@Composable
fun StreakHero(streak: Int, best: Int, modifier: Modifier = Modifier) {
    // The flame size grows 6 dp per streak day from 44 dp, and only the upper bound is applied.
    // For example, streak 5 gives 74 dp, streak 12 gives 116 dp, and streak 13 gives 122, which is
    // capped to 120 dp.
    val flame = (44 + streak * 6).coerceAtMost(120).dp
    // When `flame` changes between compositions, this moves from the old size to the new one over
    // 320 ms. The first composition starts directly at the target.
    val flameAnim by animateDpAsState(
        targetValue = flame,
        animationSpec = tween(320),
        label = "daily_bonus_flame_size"
    )
    // Glow intensity grows with the streak, capped at 0.6
    val glow = (0.25f + streak * 0.05f).coerceAtMost(0.6f)
    Column(
        modifier = modifier.padding(vertical = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Children are stacked in order, so the glow is drawn first and the flame icon sits on top
        // of it, both centered.
        Box(
            contentAlignment = Alignment.Center
        ) {
            // The glow is 1.6 times the animated flame size, so it tracks the animation; a 74 dp
            // flame gets a 118.4 dp glow. The gradient fades from accent at `glow` alpha to
            // transparent, and the blur softens its edge.
            Box(
                Modifier
                    .size(flameAnim * 1.6f)
                    .clip(CircleShape)
                    .background(
                        brush = Brush.radialGradient(
                            listOf(AppTheme.accentColor.copy(alpha = glow), Color.Transparent)
                        )
                    )
                    .blur(24.dp)
            )
            Icon(
                Icons.Filled.LocalFireDepartment,
                contentDescription = null,
                modifier = Modifier.size(flameAnim),
                tint = AppTheme.accentColor
            )
        }
        Row(verticalAlignment = Alignment.Bottom, horizontalArrangement = Arrangement.Start) {
            Text(
                text = "$streak",
                color = Color.White,
                fontSize = 72.sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = AppTheme.manropeFontFamily,
                lineHeight = 76.sp
            )
            // The singular label is used only when the streak is exactly 1, so 0 and every other
            // value get the plural.
            Text(
                text = if (streak == 1) stringResource(
                    R.string.daily_bonus_day
                ) else stringResource(
                    R.string.daily_bonus_days
                ),
                modifier = Modifier.padding(start = 8.dp, bottom = 8.dp),
                color = AppTheme.subtitleColor,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTheme.manropeFontFamily
            )
        }
        Text(
            text = stringResource(R.string.daily_bonus_streak),
            color = AppTheme.textColor,
            fontSize = 16.sp,
            fontFamily = AppTheme.manropeFontFamily
        )
        // The best value is appended straight after the label text with no space added here. It is
        // followed by a space and a unit that is singular only when `best` is 1.
        Text(
            text = stringResource(
                R.string.daily_bonus_best
            ) + best + " " + if (best == 1) stringResource(
                R.string.daily_bonus_day
            ) else stringResource(R.string.daily_bonus_days),
            color = AppTheme.subtitleColor,
            fontSize = 14.sp,
            fontFamily = AppTheme.manropeFontFamily
        )
    }
}
