/*
 * Static content for a play-again button row: a home icon, an iconTextSpacing gap and the
 * play-again label.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelranex.watchmoney.R
import ui.color.AppDimens2

/**
 * It takes no parameters and has no loading branch, so it draws the same icon and 15.sp SemiBold
 * text on every call. Because it is a RowScope extension, it can only be called inside a row, such
 * as a button's content.
 */
@Composable
private fun RowScope.HomeButtonContent3() {
    Icon(
        Icons.Filled.Home,
        contentDescription = null,
        modifier = Modifier.size(18.dp)
    )
    Spacer(Modifier.width(AppDimens2.iconTextSpacing))
    Text(
        stringResource(R.string.home_play_again),
        fontWeight = FontWeight.SemiBold,
        fontSize = 15.sp
    )
}
