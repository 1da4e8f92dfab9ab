/*
 * Hides the confetti state by clearing its visible flag after ms milliseconds.
 */
package app.ui.anim

import kotlinx.coroutines.delay

private class DelayedFlagSetter(private val ms: Int, private val state: ConfettiState) {
    suspend fun run() { delay(ms.toLong()); state.visible.value = false }
}
