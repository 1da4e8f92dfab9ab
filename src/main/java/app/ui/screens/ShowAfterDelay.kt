package app.ui.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Aguarda 80 ms e então marca o estado como visível.
private class ShowAfterDelay(
    private val visible: MutableState<Boolean>
) {
    /**
     * If the coroutine is cancelled during the delay, visible keeps its value.
     */
    suspend fun invoke(scope: CoroutineScope) {
        delay(80)
        visible.value = true
    }
}
