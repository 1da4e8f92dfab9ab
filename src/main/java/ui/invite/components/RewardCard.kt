/*
 * Renders a read-only card showing a monthly invite reward: a title row with a gift icon, the
 * caller-supplied amount in large type beside a unit label, and a detail line. The card holds no
 * state and takes no input beyond the amount string, which it shows unchanged. All tinting comes
 * from one accent colour, applied at several alpha levels so the background, border, glow and icon
 * tile stay in the same hue.
 */
package ui.invite.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CardGiftcard
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import app.ui.invite.AppTheme
import app.ui.invite.gray
import app.ui.invite.green
import app.ui.invite.mediumGray

@Composable
fun RewardCard(
    amount: String,
    modifier: Modifier = Modifier,
) {
    // Every tint below is derived from this one value, so swapping it recolours the whole card
    // consistently.
    val highlight = green
    val fontFamily = AppTheme.manropeFontFamily

    // Clip comes before background so the gradient takes the 24dp rounded corners. The padding is
    // applied last, so it insets the children but not the border. By default the linear gradient
    // runs from the top-left corner to the bottom-right, fading from 0.14 to 0.02 alpha.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .background(
                Brush.linearGradient(
                    listOf(
                        highlight.copy(alpha = 0.14f),
                        highlight.copy(alpha = 0.02f)
                    )
                )
            )
            .border(1.dp, highlight.copy(alpha = 0.30f), RoundedCornerShape(24.dp))
            .padding(24.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Blurred glow in the bottom-end corner
        Box(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .size(112.dp)
                .blur(34.dp)
                .clip(RoundedCornerShape(999.dp))
                .background(highlight.copy(alpha = 0.18f)),
        )
        // Declared after the glow Box, so Box stacks this content on top of the glow and the text
        // stays readable over it.
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(14.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A 48dp tile at 0.18 alpha holding a 22dp icon, which leaves 13dp of tile on each
                // side of the icon.
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .clip(RoundedCornerShape(14.dp))
                        .background(highlight.copy(alpha = 0.18f)),
                    contentAlignment = Alignment.Center,
                ) {
                    // The icon has no content description because the title text beside it already
                    // carries the meaning.
                    Icon(
                        imageVector = Icons.Filled.CardGiftcard,
                        contentDescription = null,
                        modifier = Modifier.size(22.dp),
                        tint = highlight,
                    )
                }
                Column(verticalArrangement = Arrangement.spacedBy(3.dp)) {
                    Text(
                        text = stringResource(R.string.invite_monthly_reward_title),
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.ExtraBold,
                        fontFamily = fontFamily,
                    )
                    Text(
                        text = stringResource(R.string.invite_monthly_reward_source),
                        color = mediumGray,
                        fontSize = 14.sp,
                        fontFamily = fontFamily,
                    )
                }
            }

            // Bottom alignment sets the small unit label at the foot of the 48sp amount rather
            // than centring it. The 8dp bottom padding then lifts the label roughly toward the
            // amount's baseline.
            Row(verticalAlignment = Alignment.Bottom) {
                // A 50sp line height on 48sp text keeps the line box tight, so the amount adds
                // little extra vertical space to the column.
                Text(
                    text = amount,
                    color = highlight,
                    fontSize = 48.sp,
                    fontWeight = FontWeight.ExtraBold,
                    fontFamily = fontFamily,
                    lineHeight = 50.sp,
                )
                Text(
                    text = stringResource(R.string.unit_test_instance),
                    modifier = Modifier.padding(start = 8.dp, bottom = 8.dp),
                    color = mediumGray,
                    fontSize = 14.sp,
                    fontFamily = fontFamily,
                )
            }

            // No max-lines limit is set, so a long detail string wraps onto as many 20sp lines as
            // it needs.
            Text(
                text = stringResource(R.string.invite_monthly_reward_detail),
                color = gray,
                fontSize = 14.sp,
                fontFamily = fontFamily,
                lineHeight = 20.sp,
            )
        }
    }
}
