/*
 * When the given message state is non-null, suspends four seconds, then sets the repository's
 * celebration message to null.
 */
package app.ui.screens

import androidx.compose.runtime.State
import com.pelranex.watchmoney.GameStatsRepository
import kotlinx.coroutines.delay

suspend fun ClearMessageAfterDelay(viewModel: GameStatsRepository, messageState: State<String?>) {
    if (messageState.value != null) {
        delay(4_000)
        viewModel.celebrationMessage.value = null
    }
}
