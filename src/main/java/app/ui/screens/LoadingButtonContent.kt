/*
 * Returns a RowScope content lambda that captures the loading flag when called, so showing the
 * other state means calling the function again rather than changing the returned lambda.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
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

/** Button content: a progress indicator while loading, otherwise a forward arrow. */
private fun LoadingButtonContent(loading: Boolean): @Composable RowScope.() -> Unit = {
    if (loading) {
        // The indicator is 16dp while the idle arrow is 18dp. Both branches follow it with the
        // same iconSpacing gap and 15sp semibold text, so only the leading element and the string
        // differ.
        CircularProgressIndicator(
            Modifier.size(16.dp), color = Color.Black.copy(0.6f), strokeWidth = 2.dp
        )
        Spacer(Modifier.width(AppDimens2.iconSpacing))
        Text(stringResource(R.string.signin_loading), fontWeight = FontWeight.SemiBold, fontSize = 15.sp)
    } else {
        // The AutoMirrored arrow flips in right-to-left layouts. Its null content description
        // leaves signin_continue as the only spoken label.
        Icon(Icons.AutoMirrored.Filled.ArrowForward, null, Modifier.size(18.dp))
        Spacer(Modifier.width(AppDimens2.iconSpacing))
        Text(stringResource(R.string.signin_continue), fontWeight = FontWeight.SemiBold, fontSize = 15.sp)
    }
}
