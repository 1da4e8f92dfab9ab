/*
 * Waits delayMs milliseconds, then switches the given highlight state to true.
 */
package ranking.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun HighlightDelayCoroutine(
    delayMs: Int,
    isHighlighted: MutableState<Boolean>
) {
    delay(delayMs.toLong())
    isHighlighted.value = true
}
