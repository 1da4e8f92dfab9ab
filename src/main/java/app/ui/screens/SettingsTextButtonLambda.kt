/*
 * Draws the label of a TextButton on the settings screen: the save_address string resource at
 * 15sp, semibold, in AppTheme.accentColor with AppTheme.manropeFamily.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.profile.AppTheme
import com.pelranex.watchmoney.R

/** Texto 15sp de um TextButton da tela de configurações. */
object SettingsTextButtonLambda {

    /**
     * stringResource reads the current composition, so invoke must be called from composable
     * content.
     */
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(stringResource(R.string.save_address), color= AppTheme.accentColor, fontSize=15.sp, fontWeight= FontWeight.SemiBold, fontFamily= AppTheme.manropeFamily)
    }
}
