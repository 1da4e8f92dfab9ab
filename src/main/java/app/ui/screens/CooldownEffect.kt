/*
 * Waits 60 milliseconds, then sets the cooldown flag to true.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun cooldownEffect(cooldownDone: MutableState<Boolean>) {
    delay(60)
    cooldownDone.value = true
}
