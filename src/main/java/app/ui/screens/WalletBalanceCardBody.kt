/*
 * Lays out the wallet card's contents as successive children of the caller's Column: a titled
 * header, a counting-up balance with a unit label, a badge animated in and out by visible, three
 * equal-width stats, and an activity bar with its subtitle. Every value arrives as a parameter,
 * and visible both drives the badge animation and switches several colors to the highlight tone.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelranex.watchmoney.R
import app.ui.anim.CountUpText
import app.ui.screens.WalletScreenComponents.WalletStatItem
import ui.color.AppColors
import ui.color.AppDimens
import ui.components2.WMIconBadge
import ui.components2.WMProgressBar
import java.text.NumberFormat

/**
 * Holds no state of its own. progress and subtitle pass through unchanged, the balance is
 * formatted by balanceFormat, changePercent and points by decimalFormat, and the counts by
 * toString.
 */
@Composable
fun ColumnScope.WalletBalanceCardBody(
    visible: Boolean,
    balance: Long,
    balanceFormat: NumberFormat,
    decimalFormat: NumberFormat,
    changePercent: Double,
    transactionCount: Int,
    pendingCount: Int,
    progress: Float,
    subtitle: String,
    points: Double
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(AppDimens.iconSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        WMIconBadge(
            icon = Icons.Filled.AccountBalanceWallet,
            tint = AppColors.accent,
            size = 44.dp,
            iconSize = 22.dp
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.wallet),
                color = AppColors.textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold
            )
            Text(
                text = stringResource(R.string.your_total_balance),
                color = AppColors.textSecondary,
                fontSize = 13.sp
            )
        }
    }

    Row(
        horizontalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing),
        verticalAlignment = Alignment.Bottom
    ) {
        // Animates the shown number toward balance over 1100 ms. While visible is true the figure
        // uses the highlight color instead of the primary text color.
        CountUpText(
            value = balance,
            style = androidx.compose.material3.LocalTextStyle.current.copy(
                color = if (visible) AppColors.highlight else AppColors.textPrimary,
                fontSize = 42.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = (-1).sp
            ),
            durationMs = 1100,
            format = remember(balanceFormat) { { balanceFormat.format(it) } }
        )
        // The row aligns its children to the bottom, so the 6dp bottom padding lifts this 14sp
        // label above the row's lower edge, next to the 42sp number.
        Text(
            text = "pts",
            color = AppColors.textSecondary,
            fontSize = 14.sp,
            modifier = Modifier.padding(bottom = 6.dp)
        )
    }

    // PaidBadge enters with a 400 ms fade plus vertical expansion and exits with a quicker 300 ms
    // fade plus shrink. The expand and shrink make the card's height change gradually instead of
    // jumping.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(tween(400)) + expandVertically(tween(400)),
        exit = fadeOut(tween(300)) + shrinkVertically(tween(300))
    ) {
        PaidBadge()
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing),
        verticalAlignment = Alignment.Top
    ) {
        // Each stat has weight 1f, so the three split the row's width equally once the spacing
        // gaps are taken out.
        WalletStatItem(
            label = stringResource(R.string.change),
            value = decimalFormat.format(changePercent),
            color = AppColors.accent,
            modifier = Modifier.weight(1f)
        )
        WalletStatItem(
            label = stringResource(R.string.txns),
            value = transactionCount.toString(),
            modifier = Modifier.weight(1f)
        )
        WalletStatItem(
            label = stringResource(R.string.pending),
            value = pendingCount.toString(),
            color = AppColors.highlight,
            modifier = Modifier.weight(1f)
        )
    }

    Column(
        verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(R.string.activity_level),
                color = AppColors.textMuted,
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.5.sp
            )
            // Points share decimalFormat with the change stat, so both follow the same decimal
            // rules. Like the balance, its color follows visible.
            Text(
                text = decimalFormat.format(points),
                color = if (visible) AppColors.highlight else AppColors.textSecondary,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
        // The bar switches from accent to highlight when visible is true, which matches the points
        // label above it.
        WMProgressBar(
            progress = progress,
            color = if (visible) AppColors.highlight else AppColors.accent,
            height = 6.dp
        )
        Text(
            text = subtitle,
            color = AppColors.textMuted,
            fontSize = 11.sp
        )
    }
}
