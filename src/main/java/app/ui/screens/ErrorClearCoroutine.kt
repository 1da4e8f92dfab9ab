/*
 * If a withdrawal error is showing, waits 3.5 seconds and then clears it through the repository;
 * otherwise it returns at once.
 */
package app.ui.screens

import androidx.compose.runtime.State
import com.pelranex.watchmoney.GameStatsRepository
import kotlinx.coroutines.delay

suspend fun autoClearWithdrawalError(
    viewModel: GameStatsRepository,
    errorState: State<String?>
) {
    if (errorState.value != null) {
        delay(3500)
        viewModel.clearWithdrawalError()
    }
}
