/*
 * Tracks the first pointer over a slider area and writes its clamped x position into shared offset
 * state, but only while the game is playing and that pointer is pressed.
 */
package app.ui.screens

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntSize

internal class SliderDragDetector(
    private val scale: Float,
    private val playState: MutableState<GameState>,
    private val sizeState: MutableState<IntSize>,
    private val offsetState: MutableFloatState
) {
    suspend fun PointerInputScope.detectSliderDrag() {
        awaitPointerEventScope {
            while (true) {
                val event = awaitPointerEvent(PointerEventPass.Main)
                // Events outside PLAYING are skipped without being consumed, so other handlers
                // still receive them.
                if (playState.value != GameState.PLAYING) continue
                val change = event.changes.firstOrNull() ?: continue
                if (!change.pressed) continue
                // Keep the slider's centre half a slider width away from both edges.
                val half = scale * 34f / 2f
                val w = sizeState.value
                // With scale 2, half is 34, so on a 300 px width x stays in 34..266, and any width
                // under 68 pins x at 34.
                val x = change.position.x.coerceIn(half, (w.width - half).coerceAtLeast(half))
                offsetState.floatValue = x
                change.consume()
            }
        }
    }
}
