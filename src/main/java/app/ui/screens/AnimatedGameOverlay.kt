/*
 * Draws a full-screen dimmed overlay inside animated-visibility content and hosts the dodge game's
 * App composable in it. The caller supplies the state holders: score, visibility and message are
 * read on each composition, and the whole set goes to an OverlayClickAction, so the click handler
 * changes the same state the overlay reads.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Implements a composable function type, so an instance can be passed directly where
 * AnimatedVisibilityScope content is expected.
 */
class AnimatedGameOverlay(
    private val content: (Any?, Any?, Any?) -> Unit,
    private val floatState: MutableFloatState,
    private val scoreState: MutableIntState,
    private val firstCounterState: MutableIntState,
    private val secondCounterState: MutableIntState,
    private val thirdCounterState: MutableIntState,
    private val fourthCounterState: MutableIntState,
    private val visibleState: MutableState<Boolean>,
    private val messageState: MutableState<String>,
    private val firstFlagState: MutableState<Boolean>,
    private val secondFlagState: MutableState<Boolean>,
    private val thirdFlagState: MutableState<Boolean>,
    private val fourthFlagState: MutableState<Boolean>,
    private val fifthFlagState: MutableState<Boolean>,
    private val sixthFlagState: MutableState<Boolean>,
    private val seventhFlagState: MutableState<Boolean>
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedVisibilityScope
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xBB000000)),
            contentAlignment = Alignment.Center
        ) {
            // Reading intValue and value here subscribes this composition to those states, so a
            // change to score, visibility or message redraws App.
            DodgeGameComposables.App(
                scoreState.intValue,
                visibleState.value,
                messageState.value,
                OverlayClickAction(
                    content,
                    floatState,
                    scoreState,
                    firstCounterState,
                    secondCounterState,
                    thirdCounterState,
                    fourthCounterState,
                    visibleState,
                    firstFlagState,
                    messageState,
                    secondFlagState,
                    thirdFlagState,
                    fourthFlagState,
                    fifthFlagState,
                    sixthFlagState,
                    seventhFlagState
                )
            )
        }
    }
}
