/*
 * Builds the content of a retry button: a leading spinner or play icon, a gap, and a retry label.
 * The class holds the screen state and the attempt count. Its RowScope invoke operator is meant to
 * be called inside a button's content lambda.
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
import ui.color.AppDimens2

private class GameOverCardRetryLambda(
    val state: BaseScreen,
    val attempts: Int
) {
    @Composable
    operator fun RowScope.invoke() {
        // A spinner appears only when the state equals ScreenKind.FIRST. Every other state shows
        // the play icon.
        if (state == ScreenKind.FIRST) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = AppColors.highlight,
                strokeWidth = 2.dp
            )
            // Both branches add this gap after the leading element, so the label always has
            // iconTextSpacing before it.
            Spacer(Modifier.width(AppDimens2.iconTextSpacing))
        } else {
            Icon(
                Icons.Filled.PlayArrow,
                contentDescription = null,
                modifier = Modifier.size(18.dp)
            )
            Spacer(Modifier.width(AppDimens2.iconTextSpacing))
        }
        // Unlike the other button contents here, this label does not change while loading. For
        // every state it is formatted with attempts and then the literal 2, in that order.
        Text(
            stringResource(R.string.home_retry, attempts, 2),
            fontWeight = FontWeight.SemiBold,
            fontSize = 14.sp
        )
    }
}
