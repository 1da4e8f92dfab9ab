package app.ui.screens

import androidx.compose.runtime.MutableState
import com.pelranex.watchmoney.GameStatsRepository
import com.pelranex.watchmoney.LoadCryptoPricesCoroutine
import com.pelranex.watchmoney.CryptoChartLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SubmitPayoutCoroutine(
    private val viewModel: GameStatsRepository,
    private val assetState: MutableState<String>,
    private val amountState: MutableState<Int>
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Both loaders run in viewModel.scope, not in the given scope. They are not awaited, so
        // startWithdrawal starts before they finish.
        viewModel.scope.launch(block = LoadCryptoPricesCoroutine(viewModel))
        viewModel.scope.launch(
            block = CryptoChartLoader(
                viewModel = viewModel,
                assetId = assetState.value,
                timeframeDays = amountState.value
            )
        )
        viewModel.startWithdrawal()
    }
}
