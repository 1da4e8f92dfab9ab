/*
 * Fills the inside of a sign-in button's row: while loading is true it shows a small spinner
 * beside the signing-in text, and otherwise the logo beside the sign-in text, with a spacer
 * between each pair.
 */
package app.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelranex.watchmoney.R
import ui.color.AppDimens2

/**
 * Conteúdo customizado do botão: logo Google + texto + spinner de loading.
 */
@Composable
internal fun RowScope.GoogleSignInButtonContent(loading: Boolean) {
    // Both branches lead with a 20.dp item and use the same 15.sp semibold text, so the row keeps
    // its height when loading flips.
    if (loading) {
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = Color(0xFF555555),
            strokeWidth = 2.dp,
        )
        Spacer(modifier = Modifier.width(AppDimens2.spinnerSpacing))
        Text(
            text = stringResource(R.string.auth_signing_in),
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
        )
    } else {
        // contentDescription is null because the text next to it already names the action, so
        // screen readers skip the logo and read only the text.
        Image(
            painter = painterResource(R.drawable.ic_google_logo),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
        )
        Spacer(modifier = Modifier.width(AppDimens2.logoSpacing))
        Text(
            text = stringResource(R.string.auth_sign_in_with_google),
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
