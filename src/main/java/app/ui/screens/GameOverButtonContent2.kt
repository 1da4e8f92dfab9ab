/*
 * Supplies the row content for a claim-points button, and its look depends on a single loading
 * flag. isLoading is fixed when the object is built. The invoke operator is an extension on
 * RowScope, so the instance is called directly inside a button's content lambda.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelranex.watchmoney.R
import ui.color.AppDimens2

private class GameOverButtonContent2(
    val isLoading: Boolean
) {
    @Composable
    operator fun RowScope.invoke() {
        // While loading, a white spinner and the loading text replace the trophy icon and the
        // claim-points label. Both branches keep the same iconTextSpacing gap and the same 15.sp
        // SemiBold text style.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = Color.White,
                strokeWidth = 2.dp
            )
            Spacer(Modifier.width(AppDimens2.iconTextSpacing))
            Text(
                stringResource(R.string.loading),
                fontWeight = FontWeight.SemiBold,
                fontSize = 15.sp
            )
        } else {
            Icon(
                Icons.Filled.EmojiEvents,
                contentDescription = null,
                modifier = Modifier.size(18.dp)
            )
            Spacer(Modifier.width(AppDimens2.iconTextSpacing))
            Text(
                stringResource(R.string.home_claim_points),
                fontWeight = FontWeight.SemiBold,
                fontSize = 15.sp
            )
        }
    }
}
