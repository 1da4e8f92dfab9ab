/*
 * Defines a button's row content: a filled Home icon at 18dp, an AppDimens2.iconSpacing gap, then
 * the signin_home string in semibold 15sp text.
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
 * As a RowScope extension, it fits slots like a Material3 Button's content parameter. The icon has
 * a null content description, so screen readers announce only the text label.
 */
private val HomeButtonContent2: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = Icons.Filled.Home,
        contentDescription = null, modifier = Modifier.size(18.dp)
    )
    Spacer(Modifier.width(AppDimens2.iconSpacing))
    Text(
        stringResource(R.string.signin_home),
        fontWeight = FontWeight.SemiBold,
        fontSize = 15.sp
    )
}
