/*
 * Handles a failed rewarded ad for one of two games, chosen by kind: it logs under that game's
 * tag, clears the phase and loading flags, and stores an error message for the UI.
 */
package app.ui.screens

import android.util.Log
import androidx.compose.runtime.MutableState

class RewardedAdFailureHandler(
    private val phaseState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String>,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?): Unit {
        val message = value as String
        // 0 handles the dodge game, any other kind the breakout game
        when (kind) {
            0 -> {
                Log.w("DODGE_AD_FLOW", "next phase rewarded failed message=$message")
                // Kind 0 clears the phase flag through setFlag, while the other branch assigns it
                // directly.
                setFlag(phaseState, false)
                loadingState.value = false
                // A blank failure message is replaced by a fixed fallback text, so the error field
                // is not left empty.
                errorState.value = message.ifBlank { "An\u00fancio indispon\u00edvel. Tente novamente." }
            }
            else -> {
                Log.w("BREAKOUT_AD_FLOW", "next phase rewarded failed message=$message")
                phaseState.value = false
                loadingState.value = false
                errorState.value = message.ifBlank { "An\u00fancio indispon\u00edvel. Tente novamente." }
            }
        }
    }
}
