/*
 * Renders the body of a payout profile summary card from a PayoutProfile and a completeness flag
 * passed in by the caller. A header row puts a shield icon and the saved-profile title on the left
 * and a text button on the right. Below it, one masked line appears for each payout method the
 * profile has, and a hint line appears while the profile is incomplete. Nothing is remembered
 * here, and the only interaction is passing the button click to onClick.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelranex.watchmoney.PayoutProfile
import com.pelranex.watchmoney.R
import ui.color.AppColors
import ui.color.Dimens

/**
 * isComplete is not worked out from the profile's flags here; the caller decides it, and it
 * controls the icon tint, the button label and the hint line together.
 */
@Composable
fun PayoutProfileSummaryCardContent(
    profile: PayoutProfile,
    isComplete: Boolean,
    onClick: () -> Unit,
    stage: Int,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(Dimens.spacing),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(Dimens.spacing),
            ) {
                Icon(
                    imageVector = Icons.Filled.Shield,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = if (isComplete) 
                        AppColors.success
                     else 
                        AppColors.error,
                )
                Text(
                    text = stringResource(id = R.string.payout_profile_saved),
                    color = AppColors.textPrimary,
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 14.sp,
                )
            }
            TextButton(
                onClick = onClick,
                contentPadding = PaddingValues(horizontal = Dimens.spacing),
            ) {
                // The button label gets isComplete and stage unchanged; how they are displayed is
                // up to PendingPayoutLabel.
                PendingPayoutLabel(hasResourceLabel = isComplete, pendingCount = stage)
            }
        }

        // Each method line is checked on its own, so a profile with none of the has flags set
        // shows only the header row.
        if (profile.hasPix) {
            // A null masked value shows an em dash; for example, hasPix true with pixKeyMasked
            // null prints "Pix: —".
            Text("Pix: ${profile.pixKeyMasked ?: "—"}", color = AppColors.textSecondary, fontSize = 12.sp)
        }
        if (profile.hasBtc) {
            Text("BTC: ${profile.btcAddressMasked ?: "—"}", color = AppColors.textSecondary, fontSize = 12.sp)
        }
        if (profile.hasEth) {
            Text("ETH: ${profile.ethAddressMasked ?: "—"}", color = AppColors.textSecondary, fontSize = 12.sp)
        }
        if (profile.hasBnb) {
            Text("BNB: ${profile.bnbAddressMasked ?: "—"}", color = AppColors.textSecondary, fontSize = 12.sp)
        }

        if(!isComplete){
            Text("Toque para cadastrar os métodos restantes →", color = AppColors.error.copy(alpha = 0.8f), fontSize = 11.sp)
        }
    }
}
