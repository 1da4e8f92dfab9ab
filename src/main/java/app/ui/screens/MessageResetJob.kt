/*
 * Reacts to a pending message held in the repository. It may start the confetti state by stamping
 * the current time and marking it visible, then waits 3 s and clears the celebration message.
 */
package app.ui.screens

import androidx.compose.runtime.State
import com.pelranex.watchmoney.GameStatsRepository
import kotlinx.coroutines.delay
import app.ui.anim.ConfettiState

public class MessageResetJob(
    private val messageStore: ConfettiState,
    private val viewModel: GameStatsRepository,
    private val messageState: State<String?>,
) {
    // Starts the effect for messages that are not errors or login prompts, then clears the message after 3 s.
    public suspend fun run() {
        // A null message ends the run right away, with no effect and no delay.
        if (messageState.value != null) {
            val value = messageState.value
            // The match is case-insensitive and by substring, so a message such as "Erro ao
            // salvar" skips the effect but is still cleared after the delay.
            if (value != null && !value.contains("erro", ignoreCase = true)) {
                val value1 = messageState.value
                if (value1 != null && !value1.contains("login", ignoreCase = true)) {
                    messageStore.startTime.value = System.currentTimeMillis()
                    messageStore.visible.value = true
                }
            }
            delay(3_000L)
            // The clear goes through the repository because messageState is read-only. If the
            // coroutine is cancelled during the delay, the message stays.
            viewModel.celebrationMessage.value = null
        }
    }
}
