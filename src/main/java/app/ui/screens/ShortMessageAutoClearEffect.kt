/*
 * Schedules a reset of the repository's shortMessage from the observed message state, on a shorter
 * timer than the celebration message.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import com.pelranex.watchmoney.GameStatsRepository
import kotlinx.coroutines.delay

// Clears the short message four seconds after one is shown.
@Composable
private fun ShortMessageAutoClearEffect(
    viewModel: GameStatsRepository,
    messageState: State<String?>
) {
    // A changed value restarts the 4000 ms wait, and a null value only cancels any wait in
    // progress.
    LaunchedEffect(messageState.value) {
        messageState.value?.let {
            delay(4000)
            viewModel.shortMessage.value = null
        }
    }
}
