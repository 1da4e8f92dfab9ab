/*
 * Wraps a suspend function that reads the current asset and day count from Compose state and
 * starts a crypto chart load for them.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import com.pelranex.watchmoney.GameStatsRepository
import com.pelranex.watchmoney.loadCryptoChart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProcessPayoutCoroutine(
    private val viewModel: GameStatsRepository,
    private val assetState: MutableState<String>,
    private val amountState: MutableState<Int>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Both values are read once, at call time, so later state changes do not affect a load
        // that has already started.
        val asset = assetState.value
        val days = amountState.value
        // The load is launched in the repository's own scope, not the passed scope, so cancelling
        // the passed scope does not stop it and invoke returns at once.
        viewModel.scope.launch { loadCryptoChart(viewModel, asset, days) }
    }
}
