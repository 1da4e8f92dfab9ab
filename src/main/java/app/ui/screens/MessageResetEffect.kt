/*
 * Clears a shared message state 3.5 seconds after it is set to a non-null value.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/**
 * Efeito para limpar mensagem após 3,5 segundos.
 */
@Composable
private fun MessageResetEffect(messageState: androidx.compose.runtime.MutableState<String?>) {
    // Keyed on the value, so a new message cancels and restarts the wait.
    LaunchedEffect(messageState.value) {
        if (messageState.value != null) {
            kotlinx.coroutines.delay(3500)
            messageState.value = null
        }
    }
}
