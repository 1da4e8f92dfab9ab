/*
 * Supplies a fixed text-button label: the localized memory_text_button string in the accent color
 * at semibold weight, ignoring the scope argument it receives.
 */
package app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import ui.color.AppColors
import com.pelranex.watchmoney.R

object MemoryGameTextButtonLabel : @Composable (Any?) -> Unit {
    @Composable
    override fun invoke(scope: Any?) {
        Text(
            text = stringResource(R.string.memory_text_button),
            color = AppColors.accent,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
