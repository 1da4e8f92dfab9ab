/*
 * Shows a white label for a row-scoped action button: while loading, a spinner plus a short
 * loading text, otherwise the watch-video text. Both branches use the same 15sp bold white style,
 * so switching between them changes only the content, not the look.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelranex.watchmoney.R

@Composable
private fun RowScope.DodgeOverlayButtonLabel(isLoading: Boolean) {
    if (isLoading) {
        // The white spinner is sized to 16dp so it sits level with the 15sp text beside it.
        CircularProgressIndicator(
            modifier = Modifier.size(16.dp),
            color = Color.White,
            strokeWidth = 2.dp
        )
        Spacer(Modifier.width(6.dp))
        Text(
            text = stringResource(R.string.dodge_loading_short),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            color = Color.White
        )
    } else {
        // The idle branch has no spacer or spinner, so the text starts at the row's edge.
        Text(
            text = stringResource(R.string.common_watch_video),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            color = Color.White
        )
    }
}
