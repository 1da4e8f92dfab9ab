/*
 * Serves as the slider's pointerInput body: it opens an AwaitPointerEventScope and runs
 * sliderDragAwait, which loops until the pointerInput coroutine is cancelled.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntSize

/** pointerInput do slider. */
suspend fun PointerInputScope.sliderPointerInput(
    playState: MutableState<GameState>,
    trackWidthState: MutableState<IntSize>,
    positionState: MutableState<Float?>
) {
    awaitPointerEventScope {
        sliderDragAwait(playState, trackWidthState, positionState)
    }
}
