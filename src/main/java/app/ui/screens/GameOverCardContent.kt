/*
 * Renders the game-over card as a centered column: a skull, the title, the move count, an optional
 * error message, then full-width buttons picked by flags. All state comes from the caller, and
 * clicks only go back through the given lambdas. Because showPrimary chooses between the primary
 * and secondary button with if/else, exactly one of those two always shows. The retry button is
 * extra and appears only when showRetry is true.
 */
package app.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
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
import ui.color.AppColors
import ui.color.AppDimens
import ui.color.AppShapes
import com.pelranex.watchmoney.BaseScreen
import com.pelranex.watchmoney.R
import com.pelranex.watchmoney.ScreenKind

/**
 * Conteúdo padrão do card do game over.
 */
@Composable
internal fun GameOverCardContent(
    moves: Int,
    message: String?,
    showRetry: Boolean,
    selection: BaseScreen,
    onRetryClick: () -> Unit,
    showPrimary: Boolean,
    primaryLoading: Boolean,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    retryCount: Int
) {
    // spacedBy puts spacingMd only between children that are actually emitted, so a null message
    // or a hidden retry button leaves no empty gap behind.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppDimens.spacingMd),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Caveira
        Text("💀", fontSize = 48.sp, textAlign = TextAlign.Center)

        // Título
        Text(
            text = stringResource(R.string.game_over),
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            color = AppColors.textPrimary,
            textAlign = TextAlign.Center
        )

        // Moves
        Text(
            text = stringResource(R.string.moves, moves),
            fontSize = 14.sp,
            color = AppColors.textSecondary,
            textAlign = TextAlign.Center
        )

        // When message is null, nothing is emitted here. Any non-null text, even a blank one, gets
        // a row in the fixed red color.
        message?.let {
            Text(
                text = it,
                color = Color(0xFFEF4444),
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
        }

        // This space is added on top of the AppDimens.spacingMd spacing that the column already puts on
        // each side.
        Spacer(Modifier.height(AppDimens.spacingXs))

        // Botão de tentar novamente
        if (showRetry) {
            // Both enabled and the border color test selection against ScreenKind.THIRD. Any other
            // selection gives a button with the plain border and muted text that ignores clicks.
            OutlinedButton(
                onClick = onRetryClick,
                modifier = Modifier.fillMaxWidth(),
                enabled = selection == ScreenKind.THIRD,
                shape = RoundedCornerShape(AppShapes.medium),
                border = BorderStroke(
                    1.dp,
                    if (selection == ScreenKind.THIRD) AppColors.accent.copy(alpha = 0.6f) else AppColors.border
                ),
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = AppColors.accent,
                    disabledContentColor = AppColors.textMuted
                )
            ) {
                // retryCount is passed as a format argument to the retry_return string resource.
                Text(
                    stringResource(R.string.retry_return, retryCount),
                    fontWeight = FontWeight.SemiBold
                )
            }
        }

        // Botão principal (desabilitado enquanto carrega)
        if (showPrimary) {
            // While primaryLoading is true, the button is disabled, so onPrimaryClick cannot fire
            // again until the caller clears the flag.
            Button(
                onClick = onPrimaryClick,
                modifier = Modifier.fillMaxWidth(),
                enabled = !primaryLoading,
                shape = RoundedCornerShape(AppShapes.medium),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.accent,
                    contentColor = Color.White
                )
            ) {
                // The label follows the same primaryLoading flag as enabled, so the loading text
                // shows exactly while clicks are blocked.
                Text(
                    if (!primaryLoading) stringResource(R.string.view_recorde)
                    else stringResource(R.string.loading_ellipsis),
                    fontWeight = FontWeight.Bold
                )
            }
        } else {
            // Botão secundário
            Button(
                onClick = onSecondaryClick,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(AppShapes.medium),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.accent,
                    contentColor = Color.White
                )
            ) {
                // The secondary button has no enabled setting, so it is clickable whenever
                // showPrimary is false, whatever primaryLoading holds.
                Text(
                    text = stringResource(R.string.get_pix),
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
