/*
 * Counts down the memory game's input window: if the phase is WAITING_INPUT at the start, it
 * publishes the milliseconds left every 100 ms and sets GAME_OVER at zero.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun InputTimeoutJob(
    gameState: MutableState<MemoryGamePhase>,
    roundEndTime: MutableState<Long>,
    timeRemaining: MutableState<Long>
) {
    if (gameState.value != MemoryGamePhase.WAITING_INPUT) {
        return
    }

    while (true) {
        val left = roundEndTime.value - System.currentTimeMillis()
        timeRemaining.value = left

        if (left <= 0L) {
            gameState.value = MemoryGamePhase.GAME_OVER
            return
        }

        delay(100)
    }
}
