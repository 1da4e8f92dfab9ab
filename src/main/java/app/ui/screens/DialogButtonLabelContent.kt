/*
 * Shows the bold Manrope dismiss label in soft red normally, or in light gray at 45% alpha when
 * dismissal is disabled.
 */
package app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.ui.profile.AppTheme
import com.pelranex.watchmoney.R

@Composable
private fun DialogButtonLabelContent(isDismissDisabled: Boolean) {
    Text(
        text = stringResource(R.string.dismiss),
        color = if (isDismissDisabled) AppTheme.colorGrayLight.copy(alpha = 0.45f) else AppTheme.colorRedSoft,
        fontWeight = FontWeight.Bold,
        fontFamily = AppTheme.manropeFamily,
    )
}
