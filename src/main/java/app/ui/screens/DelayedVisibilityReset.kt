/*
 * Suspends for 80 ms, then switches the shared visibility flag on.
 */
package app.ui.screens

import kotlinx.coroutines.delay

class DelayedVisibilityReset(
    private val visibleState: androidx.compose.runtime.MutableState<Boolean>
) {
    suspend fun run() {
        delay(80)
        visibleState.value = true
    }
}
