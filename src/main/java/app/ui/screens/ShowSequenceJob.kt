/*
 * Flashes the memory sequence and then opens the input window: each item's value goes into
 * showingIndex and is reset to -1 for 200 ms between items, and the phase then moves to
 * WAITING_INPUT, which InputTimeoutJob counts down.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

suspend fun ShowSequenceJob(
    gameState: MutableState<MemoryGamePhase>,
    currentLevel: MutableState<Int>,
    items: State<List<Int>>,
    showingIndex: MutableState<Int>,
    roundEndTime: MutableState<Long>,
    roundDurationMillis: MutableState<Long>
) {
    if (gameState.value != MemoryGamePhase.SHOWING_SEQUENCE) {
        return
    }

    val level = currentLevel.value
    val baseDelay = when {
        level <= 10 -> 900L
        level <= 25 -> 800L
        level <= 40 -> 700L
        level <= 60 -> 600L
        level <= 80 -> 500L
        level <= 100 -> 450L
        else -> 400L
    }

    delay(400)

    for (index in 0 until items.value.size) {
        showingIndex.value = items.value[index]
        delay(baseDelay)
        showingIndex.value = -1
        delay(200)
    }

    // Allows one second per item, but at least four seconds: 3 items give 4000 ms and 6 items give
    // 6000 ms.
    val newDuration = maxOf(4000L, items.value.size * 1000L)
    roundEndTime.value = System.currentTimeMillis() + newDuration
    roundDurationMillis.value = newDuration
    gameState.value = MemoryGamePhase.WAITING_INPUT
}
