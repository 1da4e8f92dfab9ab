/*
 * Builds the row content of the game-over button: a leading spinner or play icon, a spacer, then a
 * label. The label formats score and the constant 2 into one string resource.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelranex.watchmoney.BaseScreen
import com.pelranex.watchmoney.R
import com.pelranex.watchmoney.ScreenKind
import ui.color.AppColors
import ui.color.DimenTokens

// Content of the game-over outlined button: a spinner while loading, a play icon otherwise.
fun GameOverButtonContent(
    loading: Boolean,
    status: BaseScreen,
    score: Int,
): @Composable RowScope.() -> Unit = {
    if (loading || status == ScreenKind.FIRST) {
        // Shown when loading is true or status equals ScreenKind.FIRST. Either condition alone is
        // enough, so loading false with status FIRST still shows the spinner.
        CircularProgressIndicator(modifier = Modifier.size(16.dp), color = AppColors.accent, strokeWidth = 2.dp)
        // Both branches add the same spacer width. The 16dp spinner and 18dp icon leave the label
        // 2dp apart in the two states.
        Spacer(Modifier.width(DimenTokens.spacing))
    } else {
        // The icon has no content description, so the label text is what gets announced.
        Icon(Icons.Filled.PlayArrow, null, Modifier.size(18.dp))
        Spacer(Modifier.width(DimenTokens.spacing))
    }
    Text(
        stringResource(R.string.game_over_free_count, score, 2),
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
    )
}
