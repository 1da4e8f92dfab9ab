/*
 * Builds the centred body of the phase-complete card: an emoji, a title formatted with the score,
 * a subtitle, an optional red message line and a full-width action button. The loading flag both
 * disables the button and is passed to ButtonLabelContent for the button's label. When message is
 * non-null it appears just above the button.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.pelranex.watchmoney.R
import ui.color.AppColors
import ui.color.AppDimens
import ui.color.AppShapes

@Composable
fun ColumnScope.PhaseCompleteCardContent(score: Int, onClick: () -> Unit, message: String?, loading: Boolean) {
    Column(
        modifier            = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppDimens.medium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("✅", fontSize = 48.sp, textAlign = TextAlign.Center)
        // The score fills the format argument of phase_complete_title, so a score of 3 is inserted
        // wherever that string places its argument.
        Text(
            stringResource(R.string.phase_complete_title, score),
            color      = AppColors.textPrimary,
            fontSize   = 22.sp,
            fontWeight = FontWeight.Bold,
            textAlign  = TextAlign.Center
        )
        Text(
            stringResource(R.string.phase_complete_subtitle),
            color     = AppColors.textSecondary,
            fontSize  = 14.sp,
            textAlign = TextAlign.Center
        )
        // Only null suppresses this line; an empty string still adds an empty Text that takes part
        // in the column's spacing.
        if (message != null) {
            Text(
                text = message, color = Color(0xFFEF4444),
                fontSize = 12.sp, textAlign = TextAlign.Center
            )
        }
        // This spacer also gets spacedBy gaps on both sides, so the button sits medium plus small
        // plus medium below the item above it.
        Spacer(Modifier.height(AppDimens.small))
        // The button is disabled while loading, so onClick cannot fire again until loading becomes
        // false.
        Button(
            onClick  = onClick,
            modifier = Modifier.fillMaxWidth(),
            enabled  = !loading,
            shape    = RoundedCornerShape(AppShapes.buttonRadius),
            colors   = ButtonDefaults.buttonColors(
                containerColor = AppColors.primary,
                contentColor   = Color.White
            )
        ) { ButtonLabelContent(loading) }
    }
}
