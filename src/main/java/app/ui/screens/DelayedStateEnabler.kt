/*
 * Suspends for 80 milliseconds, then sets the given Boolean state to true.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun DelayedStateEnabler(state: MutableState<Boolean>) {
    delay(80)
    state.value = true
}
