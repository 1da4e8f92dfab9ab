/*
 * Renders the label area of a game launch button from a shared loading flag. While the flag is
 * true it shows a small white spinner, a spacer and a loading caption; otherwise it shows just the
 * card title in semibold.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.pelranex.watchmoney.R
import ui.color.AppDimens2

/** Содержимое кнопки игры: при загрузке индикатор с подписью, иначе только подпись. */
class BreakoutButtonContent(val loading: MutableState<Boolean>) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Reading the state here subscribes this composition to it. When the owner flips the flag,
        // the button recomposes and switches between the two branches.
        if (loading.value) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = Color.White,
                strokeWidth = 2.dp,
            )
            Spacer(Modifier.width(AppDimens2.spacing))
            Text(stringResource(R.string.launcher_breakout_loading), fontWeight = FontWeight.SemiBold)
        } else {
            Text(stringResource(R.string.launcher_breakout_card_title), fontWeight = FontWeight.SemiBold)
        }
    }
}
