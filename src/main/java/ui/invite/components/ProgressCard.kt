/*
 * Draws a rounded card showing progress toward a goal: a header with an icon tile, title and
 * description, a right-aligned percentage, a horizontal bar and a status row. Two inputs drive it
 * independently. The percent sets both the number and the bar width after clamping to 0–100.
 * Current and goal decide whether the goal counts as reached, which picks the status icon, its
 * tint and the fallback status text. Theme colors and the font are read once into locals and
 * reused by every child.
 */
package ui.invite.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.HourglassEmpty
import androidx.compose.material.icons.filled.TrendingUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.invite.AppTheme
import com.pelranex.watchmoney.R

/**
 * Progress card: header, percentage, progress bar and a status line.
 * [validReferrals], [withdrawable] and [total] are not used.
 */
@Composable
fun ProgressCard(
    percent: Int,
    modifier: Modifier = Modifier,
    description: String,
    status: String,
    current: Long,
    goal: Int,
    validReferrals: Long,
    withdrawable: Long,
    total: Long,
) {
    // Clamping keeps the label and the bar fraction in range; for example 130 shows 100% and a
    // full bar, and -5 shows 0% and an empty bar.
    val clamped = percent.coerceIn(0, 100)
    // Goal is widened to Long so the subtraction and comparison with current use one type.
    val goalN = goal.toLong()
    // maxOf floors the result at zero: current 12 with goal 10 gives 0, not -2, while current 3
    // with goal 10 gives 7.
    val remaining = maxOf(0L, goalN - current)
    // Equality counts as reached, so current 10 with goal 10 is reached; a goal of 0 is reached by
    // any non-negative current.
    val goalReached = current >= goalN
    // A blank status falls back to a message derived from the progress
    val text = status.ifBlank {
        // Branches are tried in order, so a reached goal wins before the remaining check.
        when {
            goalReached -> stringResource(R.string.goal_reached)
            remaining > 0 -> stringResource(R.string.remaining_to_reach_milestone)
            else -> stringResource(R.string.you_are_making_progress)
        }
    }
    // sc supplies the accent for the icon tile, header icon, percentage text, the bar gradient's
    // start and the not-reached status icon.
    val sc = AppTheme.accent
    val manropeFontFamily = AppTheme.manropeFontFamily
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .background(AppTheme.cardBackground)
            .border(1.dp, AppTheme.cardBorder, RoundedCornerShape(24.dp))
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Icon tile puts the accent at 15% alpha behind the same accent used as the icon tint.
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(sc.copy(alpha = 0.15f)),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.Filled.TrendingUp,
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                    tint = sc
                )
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(3.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.your_progress),
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.ExtraBold,
                    fontFamily = manropeFontFamily
                )
                Text(
                    text = description,
                    color = AppTheme.subtitleText,
                    fontSize = 14.sp,
                    fontFamily = manropeFontFamily
                )
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Shows the clamped value, not the raw percent passed in.
            Text(
                text = "$clamped%",
                color = sc,
                fontSize = 16.sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = manropeFontFamily
            )
        }
        // Track is a full-width 10dp pill in faint white with the fill aligned to its start; 999dp
        // corners round the ends fully at any width.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(10.dp)
                .clip(RoundedCornerShape(999.dp))
                .background(Color.White.copy(alpha = 0.06f)),
            contentAlignment = Alignment.TopStart
        ) {
            // Fill width is clamped/100 of the track, so 37 fills 37%. The 10dp minimum keeps a
            // small nonzero value such as 1 visible as a round dot. At 0 both the fraction and the
            // minimum are zero, so nothing draws.
            Box(
                modifier = Modifier
                    .fillMaxWidth(if (clamped == 0) 0f else clamped / 100f)
                    .widthIn(min = if (clamped > 0) 10.dp else 0.dp)
                    .height(10.dp)
                    .clip(RoundedCornerShape(999.dp))
                    .background(
                        Brush.horizontalGradient(
                            listOf(sc, AppTheme.accentSecondary)
                        )
                    )
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(AppTheme.statusBackground)
                .padding(14.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A reached goal shows a green check, and otherwise an hourglass in the accent. The
            // icon follows current and goal, not percent.
            Icon(
                imageVector = if (goalReached) Icons.Filled.CheckCircle else Icons.Filled.HourglassEmpty,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = if (goalReached) Color(0xFF22C55E) else sc
            )
            // Shows the caller's status, or the fallback message when it is blank.
            Text(
                text = text,
                color = AppTheme.bodyText,
                fontSize = 14.sp,
                fontFamily = manropeFontFamily,
                lineHeight = 19.sp
            )
        }
    }
}
