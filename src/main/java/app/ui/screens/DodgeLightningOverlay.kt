/*
 * Draws a translucent black full-screen box that centres dodgeGameOverOverlay and feeds it the
 * current score, lives, pause flag, status and showResult values. The state holders it receives
 * are split between two remembered handlers. One is built from the tap callback and gameplay
 * state, and the other from the vibration, context, event and label settings plus dialog and
 * effect state. Status and gameOver go to both handlers, so either handler can change what this
 * overlay reads on its next composition.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.pelranex.watchmoney.BaseScreen

class DodgeLightningOverlay(
    val gameState: BaseScreen,
    val onTap: (Int, Int) -> Unit,
    val vibrate: Boolean,
    val context: Context,
    val onEvent: Function<Unit>,
    val label: String,
    val onBack: () -> Unit,
    val score: MutableIntState,
    val lives: MutableIntState,
    val isPaused: MutableState<Boolean>,
    val status: MutableState<String>,
    val lightningX: MutableIntState,
    val playerX: MutableState<Int>,
    val tick: MutableIntState,
    val level: MutableIntState,
    val timer: MutableIntState,
    val bolts: MutableState<List<Pair<Float, Float>>>,
    val lightnings: MutableState<List<Pair<Float, Float>>>,
    val dodgeCount: MutableState<Int>,
    val hitCount: MutableState<Int>,
    val speed: MutableState<Int>,
    val bestScore: MutableState<Int>,
    val fallSpeed: MutableFloatState,
    val gameOver: MutableState<Boolean>,
    val highlight: MutableIntState,
    val showDialog: MutableState<Boolean>,
    val showResult: MutableState<Boolean>,
    val countdown: MutableIntState,
    val combo: MutableIntState,
    val shake: MutableIntState,
    val flashAlpha: MutableIntState,
) {

    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xCC000000)),
            contentAlignment = Alignment.Center,
        ) {
            // Keyed only on onTap, so the handler keeps the state objects it captured first. New
            // state holders passed without a new onTap leave it writing to the old ones.
            val onAction = remember(onTap) {
                DodgeLightningClickHandler(
                    onTap, isPaused, lives, status,
                    lightningX, score, playerX, tick,
                    level, timer, bolts, lightnings,
                    dodgeCount, hitCount, speed, bestScore,
                    fallSpeed, gameOver, highlight,
                )
            }
            // Rebuilt whenever vibrate, context, onEvent or label changes; the state holders it
            // receives are not keys.
            val onGameEvent = remember(vibrate, context, onEvent, label) {
                DodgeLightningTapHandler(
                    vibrate, context, onEvent, label,
                    showDialog, showResult, status, countdown,
                    combo, shake, flashAlpha, gameOver,
                )
            }

            // Reading each value here subscribes this composition to those states, so the overlay
            // redraws when either handler writes to them.
            dodgeGameOverOverlay(
                score = score.value,
                level = lives.value,
                gameState = gameState,
                isPaused = isPaused.value,
                status = status.value,
                onAction = onAction,
                onGameEvent = onGameEvent,
                vibrate = vibrate,
                onBack = onBack,
                interstitialDismissed = showResult.value,
            )
        }
    }
}
