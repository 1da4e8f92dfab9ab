/*
 * Supplies the wallet button's row content: a small accent wallet icon, a 6dp gap and a semi-bold
 * 13sp label taken from the home_wallet_button string.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.color.AppColors
import com.pelranex.watchmoney.R

object WalletButtonContent {

    @Composable
    operator fun invoke(scope: RowScope) {
        // The content description is null, so accessibility services skip the icon and rely on the
        // text label.
        Icon(
            Icons.Filled.AccountBalanceWallet,
            null,
            Modifier.size(15.dp),
            AppColors.accent
        )
        // Fixed 6dp gap between icon and label.
        Spacer(Modifier.width(6.dp))
        Text(
            stringResource(R.string.home_wallet_button),
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}
