/*
 * Loops over pointer events until the enclosing coroutine is cancelled. Each event moves the
 * slider centre to the first pointer's x, and a touch while IDLE switches the game to PLAYING.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.unit.IntSize

/** Loop de awaitPointerEvent que move o slider conforme o toque. */
suspend fun AwaitPointerEventScope.sliderDragAwait(
    playState: MutableState<GameState>,
    trackWidthState: MutableState<IntSize>,
    positionState: MutableState<Float?>
) {
    while (true) {
        val event = awaitPointerEvent()
        // Events that carry no changes are skipped.
        val change = event.changes.firstOrNull() ?: continue
        val zeroInt = zeroInt
        if (playState.value == GameState.IDLE) playState.value = GameState.PLAYING
        val trackW = readSize(trackWidthState).width.toFloat()
        // The slider is 30% of the track width, so its centre is kept half a slider width from
        // each edge; on a 200-wide track it stays between 30 and 170.
        val sliderW = trackW * 0.30f
        val minX = sliderW / 2f
        positionState.value = change.position.x.coerceIn(minX, trackW - minX)
        // Consuming the change marks it as handled for other pointer handlers.
        change.consume()
    }
}
