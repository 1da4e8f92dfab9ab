/*
 * Draws one 44 dp circular day marker. Its fill, ring and text colors are each picked from the
 * day's status by separate `when` expressions. Today alone gets an accent-colored shadow. A Done
 * day shows a check icon in place of the day's letter.
 */
package ui.dailybonus.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.profile.AppTheme
import app.ui.DayState
import app.ui.DayStatus

@Composable
fun DayCircle(day: DayState, modifier: Modifier = Modifier) {
    val st = day.status
    // Future and Missed get the same fill here, and also the same ring and text color below, so
    // the two statuses look the same on screen.
    val fill = when (st) {
        DayStatus.Done -> AppTheme.borderColor.copy(alpha = 0.12f)
        DayStatus.Today -> AppTheme.accentColor
        DayStatus.Future -> AppTheme.surfaceColor
        DayStatus.Missed -> AppTheme.surfaceColor
        DayStatus.Special -> AppTheme.accentColor.copy(alpha = 0.12f)
    }
    // The ring is drawn by the border at the end of the modifier chain, 2 dp wide and following
    // the same circle shape as the clip.
    val ring = when (st) {
        DayStatus.Done -> AppTheme.borderColor
        DayStatus.Today, DayStatus.Special -> AppTheme.accentColor
        DayStatus.Future, DayStatus.Missed -> Color(0xFF262626)
    }
    val textColor = when (st) {
        DayStatus.Today -> AppTheme.backgroundColor
        DayStatus.Done -> AppTheme.mutedColor
        DayStatus.Future -> AppTheme.mutedColor
        DayStatus.Missed -> AppTheme.mutedColor
        DayStatus.Special -> AppTheme.accentColor
    }
    // Order matters: the shadow comes before `clip` so its glow falls outside the clipped circle
    // instead of being cut off, `clip` comes before `background` so the fill is round, and
    // `border` comes last so the ring is drawn over the fill.
    val mod = modifier
        .size(44.dp)
        .then(
            if (st == DayStatus.Today) {
                Modifier.shadow(elevation = 12.dp, shape = CircleShape, ambientColor = AppTheme.accentColor, spotColor = AppTheme.accentColor)
            } else Modifier
        )
        .clip(CircleShape)
        .background(fill)
        .border(2.dp, ring, CircleShape)
    Box(
        modifier = mod,
        contentAlignment = Alignment.Center
    ) {
        // The check is tinted with the border color, which matches Done's ring, and sits on the
        // same color at 12% alpha.
        if (st == DayStatus.Done) {
            Icon(Icons.Filled.Check, null, modifier = Modifier.size(18.dp), tint = AppTheme.borderColor)
        } else {
            Text(day.letter, color = textColor, fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = AppTheme.manropeFontFamily)
        }
    }
}
