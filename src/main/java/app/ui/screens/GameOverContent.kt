/*
 * Builds the game-over panel: a skull, a title, the formatted score and an optional red message,
 * followed by one or two full-width buttons. The outlined secondary button appears only when
 * showSecondaryButton is set. Its contents come from GameOverButtonContent, which is given the
 * target screen, the loading flag and the standard reward amount. The gold primary button is
 * always shown and calls onImmediateButtonClick. The immediateButtonClaimed flag both disables
 * that button and switches its label to the spinner layout. All state is passed in as parameters,
 * so callers own the loading and claimed flags and recompose with new values.
 */
package app.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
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
import com.pelranex.watchmoney.BaseScreen
import com.pelranex.watchmoney.ScreenKind
import ui.color.AppColors
import ui.color.AppShapes
import ui.color.Dimens

@Composable
internal fun GameOverContent(
    score: Int,
    scoreMessage: String?,
    showSecondaryButton: Boolean,
    secondaryButtonScreen: BaseScreen,
    secondaryButtonLoading: Boolean,
    onSecondaryButtonClick: () -> Unit,
    immediateButtonClaimed: Boolean,
    onImmediateButtonClick: () -> Unit,
    standardRewardAmount: Int,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Dimens.columnGap),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = "💀",
            fontSize = 48.sp,
            textAlign = TextAlign.Center,
        )

        Text(
            text = stringResource(R.string.game_over_title),
            color = AppColors.textPrimary,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )

        Text(
            text = stringResource(R.string.game_over_score, score),
            color = AppColors.textSecondary,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )

        // When the message is null nothing is drawn here, and the column adds no spacing for it.
        if (scoreMessage != null) {
            Text(
                text = scoreMessage,
                color = Color(0xFFEF4444),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
            )
        }

        // This spacer adds a section gap on top of the column's own spacing, which sets the
        // buttons apart from the score text.
        Spacer(Modifier.height(Dimens.sectionGap))

        // Secondary button (if applicable)
        if (showSecondaryButton) {
            // Enabled only when secondaryButtonScreen is exactly ScreenKind.THIRD and nothing is
            // loading. The border colour follows this same flag, dimmed gold when enabled and
            // AppColors.border otherwise.
            val secondaryButtonEnabled = secondaryButtonScreen == ScreenKind.THIRD && !secondaryButtonLoading

            // When disabled, the content switches from gold to AppColors.onPrimary, in step with
            // the border switching to AppColors.border.
            OutlinedButton(
                onClick = onSecondaryButtonClick,
                modifier = Modifier.fillMaxWidth(),
                enabled = secondaryButtonEnabled,
                shape = RoundedCornerShape(AppShapes.medium),
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = AppColors.gold,
                    disabledContentColor = AppColors.onPrimary,
                ),
                border = BorderStroke(
                    1.dp,
                    if (secondaryButtonEnabled) AppColors.gold.copy(alpha = 0.6f)
                    else AppColors.border
                ),
            ) {
                // GameOverButtonContent returns a function that is applied here to the button's
                // row scope. Its score parameter receives standardRewardAmount rather than the
                // game score.
                GameOverButtonContent(
                    loading = secondaryButtonLoading,
                    status = secondaryButtonScreen,
                    score = standardRewardAmount,
                )(this)
            }
        }

        // Primary button
        Button(
            onClick = onImmediateButtonClick,
            modifier = Modifier.fillMaxWidth(),
            enabled = !immediateButtonClaimed,
            shape = RoundedCornerShape(AppShapes.medium),
            colors = ButtonDefaults.buttonColors(
                containerColor = AppColors.gold,
                contentColor = Color.White,
            ),
        ) {
            // The same immediateButtonClaimed flag disables this button and selects the spinner
            // layout, so once it is set the button cannot be pressed again.
            GameOverPrimaryButtonContent(isLoading = immediateButtonClaimed)
        }
    }
}
