/*
 * Draws a full-width, 56dp, orange-gradient share button that calls the given callback on tap. Its
 * press feedback is a slight shrink instead of a ripple. It reads the pressed state from the same
 * interaction source it passes to clickable, so the scale follows the user's finger.
 */
package ui.invite.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelranex.watchmoney.R
import app.ui.invite.AppTheme
import app.ui.invite.lightOrange
import app.ui.invite.nearBlack
import app.ui.invite.orange

@Composable
fun ShareInviteButton(
    onShare: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so one source lives across recompositions. Because it is shared by clickable and
    // collectIsPressedAsState, the press state read here is the one clickable emits.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    val contentColor = nearBlack
    val fontFamily = AppTheme.manropeFontFamily

    // The scale comes first in the chain, so the clipped gradient and contents shrink together. At
    // 0.985 on a 360dp-wide button, the width drops by about 5.4dp. Passing null as the indication
    // removes the default ripple, which leaves the scale as the only press feedback.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .scale(if (pressed) 0.985f else 1f)
            .clip(RoundedCornerShape(16.dp))
            .background(Brush.horizontalGradient(listOf(lightOrange, orange)))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onShare,
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        // The icon's description is null because the adjacent label already describes the action.
        Icon(
            imageVector = Icons.Filled.Share,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = contentColor,
        )
        Text(
            text = stringResource(R.string.action_share_link),
            modifier = Modifier.padding(start = 8.dp),
            color = contentColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = fontFamily,
        )
    }
}
