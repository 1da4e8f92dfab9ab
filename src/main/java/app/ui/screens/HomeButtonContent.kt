/*
 * Supplies the content of a button row: an 18 dp home icon with no content description, a spacer
 * of AppDimens2.spacing width, and the go_home string in 15 sp semibold text. As a RowScope
 * lambda, it fits any content slot that takes a RowScope receiver.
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
 * As a top-level val, the lambda is created once and the same instance is reused at every call
 * site.
 */
val HomeButtonContent: @Composable RowScope.() -> Unit = {
    Icon(imageVector = Icons.Filled.Home, contentDescription = null, modifier = Modifier.size(18.dp))
    Spacer(Modifier.width(AppDimens2.spacing))
    Text(
        text = stringResource(R.string.go_home),
        fontSize                    = 15.sp,
        fontWeight                  = FontWeight.SemiBold,
    )
}
