/*
 * Renders a completion card for a finished Breakout phase: an emoji, the points earned, a fixed
 * message, an optional subtitle, and then two full-width buttons. Each button's disabled flag also
 * serves as its loading flag. While a flag is true, that button ignores clicks and replaces its
 * label with a spinner and the loading text. The two flags are independent, so either button can
 * be busy while the other stays usable. The caller owns both flags and both click handlers.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelranex.watchmoney.R
import ui.color.AppColors
import ui.color.AppDimens2
import ui.color.AppShapes
import ui.components2.WMCard

/** Card shown when a Breakout phase is complete, with a primary and a secondary action. */
@Composable
private fun AnimatedVisibilityScope.BreakoutCompleteAnimatedContent(
    points: Int,
    subtitle: String?,
    isDisabled: Boolean,
    onPrimaryClick: () -> Unit,
    isDisabledSecondary: Boolean,
    onSecondaryClick: () -> Unit
) {
    // The Column centers every child and puts itemSpacing between them, so the Spacer below adds
    // sectionSpacing on top of that gap before the buttons.
    WMCard {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(AppDimens2.itemSpacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                "✅",
                fontSize = 48.sp,
                textAlign = TextAlign.Center
            )
            // points is passed as a format argument to the string resource, so the number appears
            // wherever that string places it.
            Text(
                stringResource(R.string.home_breakout_complete, points),
                color = AppColors.titleText,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Text(
                stringResource(R.string.breakout_phase_complete_message),
                color = AppColors.secondaryText,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
            // The subtitle line is added only when subtitle is not null. It uses a fixed color
            // instead of an AppColors value and is smaller than the message above it.
            subtitle?.let {
                Text(
                    it,
                    color = Color(0xFFEF4444),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                )
            }
            Spacer(Modifier.height(AppDimens2.sectionSpacing))
            val shape = RoundedCornerShape(AppShapes.buttonCornerRadius)
            // enabled is the inverse of isDisabled. The disabled colors keep the accent fill at
            // 35% opacity and the black label at 45%, so a busy button still looks like itself
            // instead of taking the theme's default disabled colors.
            Button(
                onClick = onPrimaryClick,
                modifier = Modifier.fillMaxWidth(),
                enabled = !isDisabled,
                shape = shape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = accentColor,
                    contentColor = Color.Black,
                    disabledContainerColor = accentColor.copy(alpha = 0.35f),
                    disabledContentColor = Color.Black.copy(alpha = 0.45f)
                )
            ) {
                // The label swap depends only on isDisabled, so disabling this button for any
                // reason shows the loading text. When the button is ready, it shows the play-again
                // string.
                if (isDisabled) {
                    // The spinner size is itemSpacing minus 4.dp, so changing that spacing token
                    // also resizes this spinner. The secondary spinner stays at a fixed 16.dp.
                    CircularProgressIndicator(
                        modifier = Modifier.size(AppDimens2.itemSpacing - 4.dp),
                        color = Color.Black,
                        strokeWidth = 2.dp
                    )
                    Spacer(Modifier.width(AppDimens2.iconTextSpacing))
                    Text(
                        stringResource(R.string.loading),
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 15.sp
                    )
                } else {
                    Text(
                        stringResource(R.string.home_play_again),
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 15.sp
                    )
                }
            }
            // claimShape uses the same radius as the primary shape, so changing
            // AppShapes.buttonCornerRadius restyles both buttons together.
            val claimShape = RoundedCornerShape(AppShapes.buttonCornerRadius)
            // This secondary action uses the highlight color for its content and for its border,
            // with the border at 40% opacity. enabled is the inverse of isDisabledSecondary.
            OutlinedButton(
                onClick = onSecondaryClick,
                modifier = Modifier.fillMaxWidth(),
                enabled = !isDisabledSecondary,
                shape = claimShape,
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = AppColors.highlight
                ),
                border = BorderStroke(1.dp, AppColors.highlight.copy(alpha = 0.4f))
            ) {
                // This is the same loading swap as the primary button, but it depends on
                // isDisabledSecondary. When ready, it shows a trophy icon and the claim-total
                // text.
                if (isDisabledSecondary) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = AppColors.highlight,
                        strokeWidth = 2.dp
                    )
                    Spacer(Modifier.width(AppDimens2.iconTextSpacing))
                    Text(
                        stringResource(R.string.loading),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                } else {
                    Icon(
                        Icons.Default.EmojiEvents,
                        contentDescription = null,
                        modifier = Modifier.size(18.dp)
                    )
                    Spacer(Modifier.width(AppDimens2.iconTextSpacing))
                    Text(
                        stringResource(R.string.home_claim_total),
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 14.sp
                    )
                }
            }
        }
    }
}
