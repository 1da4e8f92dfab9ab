/*
 * Draws a header row with a back button that calls the caller's onBackClick, a two-line title
 * block for the crypto withdraw screen, and a Bitcoin icon badge at the far end. Texts and the
 * icon description come from string resources and colors come from AppColors, so the row follows
 * localization and theme values.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.CurrencyBitcoin
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelranex.watchmoney.R
import ui.color.AppColors
import ui.color.AppDimens
import ui.components2.WMIconBadge

@Composable
fun CryptoWithdrawHeaderItem(
    onBackClick: () -> Unit
) {
        // The row fills the width so the weighted column below can stretch and push the badge to
        // the right edge. Gaps between children use AppDimens.itemSpacing.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon's content description is the localized back string, which accessibility
            // services read aloud.
            IconButton(onClick = onBackClick) {
                Icon(
                    Icons.Filled.ArrowBack,
                    stringResource(R.string.action_back),
                    tint = AppColors.textPrimary
                )
            }
            // weight(1f) gives the column all the width left after the button and badge are
            // measured.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.crypto_withdraw_title),
                    color = AppColors.textPrimary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = stringResource(R.string.crypto_withdraw_secondary),
                    color = AppColors.textSecondary,
                    fontSize = 13.sp
                )
            }
            // The badge is 44 dp with a 22 dp icon, the same sizes as the payout setup header.
            WMIconBadge(Icons.Filled.CurrencyBitcoin, AppColors.accent, size = 44.dp, iconSize = 22.dp)
        }
    }
