/*
 * Wraps the crypto withdrawal form as a lazy-list item. invoke places a card whose content is a
 * CryptoWithdrawCardContent built from all ten constructor values. The MutableState holders are
 * passed by reference, so the caller and the card content share the same address, amount, error
 * and status state.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.pelranex.watchmoney.GameStatsRepository
import ui.components2.WMCard as card

public class CryptoWithdrawItem(
    private val amount: Double,
    private val minimumAmount: Double,
    private val viewModel: GameStatsRepository,
    private val feeRate: Double,
    private val enabled: Boolean,
    private val addressState: MutableState<String>,
    private val onWithdraw: () -> Unit,
    private val amountState: MutableState<String>,
    private val errorState: MutableState<String?>,
    private val statusState: MutableState<String?>,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    public override fun invoke(
        scope: LazyItemScope,
    ) {
        // The arguments are positional, so their order must match CryptoWithdrawCardContent's
        // parameter order; swapping the states would mix up the address and amount fields.
        card(
            content = CryptoWithdrawCardContent(
                amount,
                minimumAmount,
                viewModel,
                feeRate,
                enabled,
                addressState,
                onWithdraw,
                amountState,
                errorState,
                statusState,
            ),
        )
    }
}
