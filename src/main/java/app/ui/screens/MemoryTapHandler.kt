/*
 * Handles a tap on symbol i during the memory game's input phase. Each tap is checked against the
 * next symbol of the target sequence: a match extends the player's progress, and finishing the
 * sequence scores the round and moves to PHASE_COMPLETE, while a miss ends the game.
 */
package app.ui.screens

import android.util.Log
import androidx.compose.runtime.MutableState

private class MemoryTapHandler(
    private val lastTapTime: MutableState<Long>,
    private val phase: MutableState<MemoryGamePhase>,
    private val sequence: MutableState<List<Int>>,
    private val playerSequence: MutableState<List<Int>>,
    private val lastTapped: MutableState<Int?>,
    private val isWrong: MutableState<Boolean>,
    private val score: MutableState<Int>,
    private val level: MutableState<Int>,
    private val bonus: MutableState<Int>,
    private val completedCount: MutableState<Int>,
    private val maxLevel: MutableState<Int>,
    private val hintActive: MutableState<Boolean>,
    private val hintUsed: MutableState<Boolean>,
) : (Int) -> Unit {
    override fun invoke(i: Int) {
        val colors = symbolColors
        // Taps in any other phase are dropped, which also stops input once the phase leaves
        // WAITING_INPUT.
        if (phase.value != MemoryGamePhase.WAITING_INPUT) return
        val now = System.currentTimeMillis()
        // A tap within 80 ms of the last accepted one is ignored; the timestamp is updated only
        // for taps that pass this check.
        if (now - lastTapTime.value < 80L) return
        lastTapTime.value = now

        // The expected symbol sits at the index equal to the player's progress so far; if progress
        // already covers the whole sequence, getOrNull yields null and the tap is ignored.
        val expected = sequence.value.getOrNull(playerSequence.value.size) ?: return
        val newSeq = playerSequence.value + i

        if (i == expected) {
        lastTapped.value = i
        isWrong.value = false
        playerSequence.value = newSeq

        if (newSeq.size == sequence.value.size) {
        // Points per phase grow every 10 levels and repeat every 100 levels
        val tier = (level.value - 1) % 100 + 1
        val roundScore = when {
            tier <= 10 -> 1
            tier <= 20 -> 3
            tier <= 30 -> 5
            tier <= 40 -> 7
            tier <= 50 -> 9
            tier <= 60 -> 11
            tier <= 70 -> 13
            tier <= 80 -> 15
            tier <= 90 -> 17
            else -> 19
        }
        score.value += roundScore
        bonus.value += 4
        completedCount.value += 1
        // The best level only grows, so replaying a lower level leaves it unchanged.
        maxLevel.value = maxOf(maxLevel.value, level.value)
        hintActive.value = false
        hintUsed.value = false
        Log.d(
            "MEMORY_PHASE",
            "phase completed current=${level.value} completed=${completedCount.value}"
        )
        // The phase is set last, after score, counters and hint flags are updated.
        phase.value = MemoryGamePhase.PHASE_COMPLETE
    }
    } else {
        // A wrong symbol is recorded for display, but playerSequence is not extended.
        lastTapped.value = i
        isWrong.value = true
        phase.value = MemoryGamePhase.GAME_OVER
    }
    }
}
