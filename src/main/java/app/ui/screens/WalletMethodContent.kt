/*
 * Fills a column with a method picker: a header row with a wallet badge, a title and a subtitle,
 * then one option card for each enabled method, each card forwarding its own click callback. When
 * both flags are false, a centred fixed notice takes the place of the cards, so the header is
 * always followed by at least one card or by the notice.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.CurrencyBitcoin
import androidx.compose.material.icons.filled.Paid
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelranex.watchmoney.R
import ui.color.AppColors
import ui.color.Dimens
import ui.components2.WMIconBadge

@Composable
internal fun ColumnScope.WalletMethodContent(
    showPaid: Boolean,
    onPaidClick: () -> Unit,
    showBitcoin: Boolean,
    onBitcoinClick: () -> Unit
) {
        // The gap between the badge and the text uses the shared content spacing, the same value
        // later used as the notice's top padding.
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(Dimens.contentSpacing)) {
            WMIconBadge(Icons.Filled.AccountBalanceWallet, AppColors.accent, size = 44.dp, iconSize = 22.dp)
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(stringResource(R.string.wallet_method_title), fontSize = 18.sp, fontWeight = FontWeight.SemiBold, color = AppColors.textPrimary)
                Text(stringResource(R.string.wallet_method_sub), fontSize = 13.sp, color = AppColors.textSecondary)
            }
        }
        // The two checks are independent, so when both flags are true both cards appear, the paid
        // card first and then the bitcoin card.
        if (showPaid) WalletScreenComponents.MethodOptionCard(Icons.Filled.Paid, stringResource(R.string.wallet_method_paid_title), stringResource(R.string.wallet_method_paid_desc), onPaidClick)
        if (showBitcoin) WalletScreenComponents.MethodOptionCard(Icons.Filled.CurrencyBitcoin, stringResource(R.string.wallet_method_btc_title), stringResource(R.string.wallet_method_btc_desc), onBitcoinClick)
        if (!showPaid && !showBitcoin) {
            // Unlike the other texts, this one is a literal rather than a resource, so it is shown
            // unchanged in every locale.
            Text(text = "Saques temporariamente indisponíveis.", textAlign = TextAlign.Center, fontSize = 13.sp, color = AppColors.textSecondary, modifier = Modifier.fillMaxWidth().padding(top = Dimens.contentSpacing))
        }
    }
