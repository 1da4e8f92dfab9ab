/*
 * Fills a row-scoped text button with a small link label followed by an open-in-new icon, using
 * the app's link colors.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.OpenInNew
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelranex.watchmoney.R
import ui.color.AppColors

@Composable
private fun RowScope.WalletTextButtonContent() {
    Text(stringResource(R.string.wallet_open_btn), color = AppColors.LinkTextColor, fontSize = 12.sp)
    // Padding comes after size, so the 4dp start gap is taken from inside the 12dp box, leaving
    // the icon an 8dp-wide area rather than widening the row.
    Icon(
        imageVector = Icons.Filled.OpenInNew,
        contentDescription = null,
        modifier = Modifier.size(12.dp).padding(start = 4.dp),
        tint = AppColors.LinkIconColor
    )
}
