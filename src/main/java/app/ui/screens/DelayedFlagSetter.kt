/*
 * Sets the shared flag to true after an 80 ms suspension; cancellation during the wait skips the
 * set.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

public class DelayedFlagSetter(
    private val flagState: MutableState<Boolean>,
) {
    public suspend fun run() {
        delay(80L)
        flagState.value = true
    }
}
