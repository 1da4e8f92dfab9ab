/*
 * Renders a small payout status text inside a row. When hasResourceLabel is set it shows the
 * string resource in the success color; otherwise it shows a Portuguese count of pending methods
 * in the secondary color.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.pelranex.watchmoney.R
import ui.color.AppColors

@Composable
fun RowScope.PendingPayoutLabel(
    hasResourceLabel: Boolean,
    pendingCount: Int
) {
        Text(
            if (hasResourceLabel) {
                stringResource(R.string.wallet_pending_payout_value)
            } else {
                // A count of 1 gives "1 método pendente", while 0 gives "0 métodos pendentes" and
                // 3 gives "3 métodos pendentes".
                val suffix = if (pendingCount == 1) "" else "s"
                "$pendingCount ${if (pendingCount == 1) "método" else "métodos"} pendente$suffix"
            },
            color = if (hasResourceLabel) AppColors.success else AppColors.textSecondary,
            fontSize = 11.sp
        )
    }
