/*
 * Draws the payout setup header: a compact back button that calls onBackClick, a shield icon
 * badge, then a title and subtitle from string resources. Unlike the crypto withdraw header, this
 * row does not fill the width, so it is only as wide as its children.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Shield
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
fun PayoutSetupHeaderItem(
    onBackClick: () -> Unit
) {
        // With no width modifier, the children sit at the start with AppDimens.itemSpacing between
        // them and are centered vertically.
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The button is fixed at 36 dp, and the icon's description is the localized back
            // string.
            IconButton(onClick = onBackClick, modifier = Modifier.size(36.dp)) {
                Icon(
                    Icons.Filled.ArrowBack,
                    stringResource(R.string.action_back),
                    tint = AppColors.textPrimary
                )
            }
            // Here the badge comes before the text, at 44 dp with a 22 dp icon.
            WMIconBadge(Icons.Filled.Shield, AppColors.accent, size = 44.dp, iconSize = 22.dp)
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // The title is 18 sp semibold, smaller than the withdraw header's 20 sp bold
                // title.
                Text(
                    text = stringResource(R.string.crypto_payout_setup),
                    color = AppColors.textPrimary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Text(
                    text = stringResource(R.string.crypto_payout_secondary),
                    color = AppColors.textSecondary,
                    fontSize = 13.sp
                )
            }
        }
    }
