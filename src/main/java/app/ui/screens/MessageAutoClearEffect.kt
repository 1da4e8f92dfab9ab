/*
 * Schedules a reset of the repository's celebrationMessage, driven by the observed message state.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import com.pelranex.watchmoney.GameStatsRepository
import kotlinx.coroutines.delay

// Clears the message five seconds after one is shown.
@Composable
private fun MessageAutoClearEffect(viewModel: GameStatsRepository, messageState: State<String?>) {
    // The effect is keyed on the value, so a new message cancels the pending wait and restarts the
    // 5000 ms timer, while a null value only cancels it.
    LaunchedEffect(messageState.value) {
        messageState.value?.let {
            delay(5000)
            viewModel.celebrationMessage.value = null
        }
    }
}
