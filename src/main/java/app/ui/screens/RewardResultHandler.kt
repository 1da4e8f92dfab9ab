/*
 * Turns a minigame claim result into UI state updates for the screen that created the handler. On
 * success it flags the reward and switches the screen state; on failure it stores an error
 * message. Loading is cleared in both cases.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import com.pelranex.watchmoney.MinigameClaimResult
import com.pelranex.watchmoney.R

internal class RewardResultHandler(
    private val loading: MutableState<Boolean>,
    private val rewarded: MutableState<Boolean>,
    private val rewardState: MutableState<Any?>,
    private val context: Context,
    private val errorMessage: MutableState<String?>,
    private val mode: Int
) : (MinigameClaimResult) -> Unit {
    override fun invoke(result: MinigameClaimResult): Unit {
        loading.value = false
        if (result.ok) {
            rewarded.value = true
            // Each calling screen keeps its own state enum
            rewardState.value = when (mode) {
                // Mode 0 selects GameState. Any other value selects MemoryGamePhase.
                0 -> GameState.REWARD
                else -> MemoryGamePhase.REWARD
            }
        } else {
            var message = result.message
            // A blank result message falls back to the generic localized failure text, so the
            // error state is never set to an empty string.
            if (message.isBlank()) {
                message = context.getString(R.string.game_reward_claim_failed)
            }
            errorMessage.value = message
        }
    }
}
