/*
 * Supplies a Row-scoped button content slot that draws one bold text label, read from the payout
 * cancel string resource and tinted with the app's button-text color.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.pelranex.watchmoney.R
import ui.color.AppColors

val PayoutSetupButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.payout_cancel_button),
        color = AppColors.buttonText, fontWeight = FontWeight.Bold,
    )
}
