/*
 * Draws an invite-code card: a dark rounded panel with a blurred corner glow, a reward title, the
 * code in large type, a helper line and a full-width copy button. The button keeps its own copied
 * flag. A tap sets that flag and then calls onCopyCode, and the flag switches the button's fill,
 * icon and label. A shared interaction source reports presses, which shrink the button slightly
 * while it is held.
 */
package ui.invite.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pelranex.watchmoney.R
import app.ui.invite.manropeFontFamily as ManropeFontFamily
import app.ui.invite.spaceGroteskFontFamily as SpaceGroteskFontFamily
import app.ui.invite.nearBlack as ThemeColor1
import app.ui.invite.orange as ThemeColor5
import app.ui.invite.lightOrange as ThemeColor6
import app.ui.invite.green as ThemeColor7
import app.ui.invite.mediumGray as ThemeColor9

@Composable
fun InviteCodeHero(
    inviteCode: String,
    onCopyCode: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Held only in this composition and never reset here, so the copied look stays until the
    // composable leaves composition. A new inviteCode does not clear it.
    var copied by remember { mutableStateOf(false) }
    // The same source is passed to clickable below; clickable emits press interactions into it,
    // and isPressed collects them as state.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // Both stops use the same colour, so this is a solid fill written as a Brush. That lets both
    // branches of the button's background call pass a brush.
    val copiedContainerBrush = Brush.horizontalGradient(listOf(ThemeColor7, ThemeColor7))

    // Order matters: clipping before background and border keeps the fill inside the 28 dp
    // corners, and the trailing padding insets only the content.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(28.dp))
            .background(
                brush = Brush.linearGradient(
                    listOf(
                        Color(0xFF1A0F06),
                        Color(0xFF0D0805)
                    )
                )
            )
            .border(
                width = 1.dp,
                color = ThemeColor5.copy(alpha = 0.35f),
                shape = RoundedCornerShape(28.dp)
            )
            .padding(28.dp)
    ) {
        // Decorative glow. A corner radius of 999 dp on a 128 dp square clips it to a circle, and
        // blur softens it. It is declared before the Column, so the text is drawn on top.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .size(128.dp)
                .clip(RoundedCornerShape(999.dp))
                .background(ThemeColor5.copy(alpha = 0.24f))
                .blur(36.dp)
        )

        Column(
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // A letter spacing of 3.3 sp is 0.3 times the 11 sp font size.
                Text(
                    text = stringResource(R.string.invite_share_reward_title),
                    color = ThemeColor6,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = ManropeFontFamily,
                    letterSpacing = 3.3.sp
                )
            }

            // At most two lines. TextOverflow.Visible lets a longer code draw past its bounds
            // instead of ending in an ellipsis.
            Text(
                text = inviteCode,
                color = ThemeColor6,
                fontSize = 34.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = SpaceGroteskFontFamily,
                lineHeight = 38.sp,
                overflow = TextOverflow.Visible,
                maxLines = 2
            )

            Text(
                text = stringResource(R.string.invite_code_helper),
                color = ThemeColor9,
                fontSize = 14.sp,
                fontFamily = ManropeFontFamily
            )

            // The Column's 14 dp spacing applies on both sides of this spacer, so the helper text
            // and the button end up 14 + 4 + 14 = 32 dp apart.
            Spacer(modifier = Modifier.height(4.dp))

            // Scale comes before clip and background, so the whole button shrinks to 98.5% while
            // pressed. indication = null removes the default ripple, which leaves the scale as the
            // only press feedback. Tapping again after copying calls onCopyCode again.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .scale(if (isPressed) 0.985f else 1f)
                    .clip(RoundedCornerShape(16.dp))
                    .background(
                        brush = if (copied) {
                            copiedContainerBrush
                        } else {
                            Brush.horizontalGradient(listOf(ThemeColor6, ThemeColor5))
                        }
                    )
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            copied = true
                            onCopyCode()
                        }
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // contentDescription is null, so the icon is treated as decorative and the label
                // beside it carries the meaning.
                Icon(
                    imageVector = if (copied) Icons.Filled.Check else Icons.Filled.ContentCopy,
                    contentDescription = null,
                    tint = ThemeColor1,
                    modifier = Modifier.size(18.dp)
                )
                // The start padding sets the 8 dp gap between the icon and the label.
                Text(
                    text = if (copied) {
                        stringResource(R.string.invite_code_copied)
                    } else {
                        stringResource(R.string.invite_copy_cta)
                    },
                    modifier = Modifier.padding(start = 8.dp),
                    color = ThemeColor1,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.ExtraBold,
                    fontFamily = ManropeFontFamily
                )
            }
        }
    }
}
