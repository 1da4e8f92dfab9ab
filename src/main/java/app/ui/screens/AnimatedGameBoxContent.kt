/*
 * Dims the whole game screen with a black layer at about 80% opacity (alpha 0xCC of 0xFF) and
 * centres the start overlay on it. Every game state holder comes in as mutable state and is handed
 * unchanged to startDodgeRound, so starting a round writes straight into state that the caller
 * owns and observes. The AnimatedVisibilityScope receiver lets the caller show or hide this layer
 * inside an AnimatedVisibility block.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

// Camada escurecida sobre a tela do jogo, com o painel de início centralizado.
@Composable
fun AnimatedVisibilityScope.AnimatedGameBoxContent(
    isGameRunning: MutableState<Boolean>,
    scoreValue: MutableIntState,
    livesCount: MutableIntState,
    elapsedTime: MutableIntState,
    playerPosition: MutableState<Int>,
    fallingObjects: MutableState<List<FallingObject>>,
    dodgeState: MutableState<DodgeState>,
    gameOver: MutableState<Boolean>,
    isPaused: MutableState<Boolean>,
    bestScore: MutableState<Int>,
    level: MutableIntState,
    lightningState: MutableState<LightningState>,
    speedFactor: MutableFloatState,
    visibilityState: MutableState<Boolean>,
    spawnCount: MutableIntState
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xCC000000)),
        contentAlignment = Alignment.Center
    ) {
        // remember with no keys keeps one lambda across recompositions, so dodgeStartOverlay gets
        // a stable callback. It keeps the holders captured at first composition, so callers must
        // keep passing the same holder objects.
        dodgeStartOverlay(
            remember {
                {
                    startDodgeRound(
                        isGameRunning,
                        scoreValue,
                        livesCount,
                        elapsedTime,
                        playerPosition,
                        fallingObjects,
                        dodgeState,
                        gameOver,
                        isPaused,
                        bestScore,
                        level,
                        lightningState,
                        speedFactor,
                        visibilityState,
                        spawnCount
                    )
                }
            }
        )
    }
}
