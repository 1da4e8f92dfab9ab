/*
 * Supplies the label content for a row-scoped button slot: the localized play-again text in
 * semibold orange. It holds no state, so a single object instance serves every use.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.pelranex.watchmoney.R

object TextButtonLabel : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(
        scope: RowScope
    ) {
        Text(
            text = stringResource(id = R.string.game_over_play_again),
            color = Color(0xFFFF6B1A),
            fontWeight = FontWeight.SemiBold
        )
    }
}
