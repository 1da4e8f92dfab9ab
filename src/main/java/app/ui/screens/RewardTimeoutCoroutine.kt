/*
 * Waits 20 seconds while a reward save is pending and, if it is still pending, clears the flag and
 * sets a timeout error.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun rewardTimeoutCoroutine(
    pending: MutableState<Boolean>,
    errorMessage: MutableState<String?>
) {
    if (!pending.value) {
        return
    }
    delay(20000L)
    if (pending.value) {
        pending.value = false
        errorMessage.value = "Tempo esgotado ao salvar recompensa. Tente novamente."
    }
}
