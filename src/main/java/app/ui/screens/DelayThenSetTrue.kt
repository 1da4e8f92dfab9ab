package app.ui.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// breve atraso antes de marcar o estado como visível
private suspend fun DelayThenSetTrue(visibilityState: MutableState<Boolean>) {
    // If the coroutine is cancelled during this 60 ms wait, the state is never set.
    delay(60)
    visibilityState.value = true }
