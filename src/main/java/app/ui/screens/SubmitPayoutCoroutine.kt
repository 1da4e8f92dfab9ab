/*
 * Wraps a suspend function that reads the current asset and day count from Compose state, starts
 * price and chart loads, and then begins a withdrawal.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import com.pelranex.watchmoney.GameStatsRepository
import com.pelranex.watchmoney.loadCryptoChart
import com.pelranex.watchmoney.loadCryptoPrices
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SubmitPayoutCoroutine(
    private val viewModel: GameStatsRepository,
    private val assetState: MutableState<String>,
    private val amountState: MutableState<Int>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val asset = assetState.value
        val days = amountState.value
        // Both loads run as separate coroutines in the repository's scope. startWithdrawal is
        // therefore called without waiting for either of them, and the order in which they finish
        // is not fixed.
        viewModel.scope.launch { loadCryptoPrices(viewModel) }
        viewModel.scope.launch { loadCryptoChart(viewModel, asset, days) }
        viewModel.startWithdrawal()
    }
}
