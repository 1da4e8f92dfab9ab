/*
 * Draws the label of a TextButton on the achievements screen: the achievements_how_to_play string
 * resource at 12sp, semibold, in AppColors.textButtonColor.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.pelranex.watchmoney.R
import ui.color.AppColors

/** Texto 12sp de um TextButton da tela de conquistas. */
object AchievementsTextButtonLambda {

    /**
     * stringResource reads the current composition, so invoke must be called from composable
     * content.
     */
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(stringResource(R.string.achievements_how_to_play), color=AppColors.textButtonColor, fontSize=12.sp, fontWeight= FontWeight.SemiBold)
    }
}
