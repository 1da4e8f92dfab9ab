/*
 * Runs one phase of a falling-obstacle dodge game as a suspend loop over Compose state owned by
 * the caller. It first waits for a measured play area. It then derives speed, spawn interval and
 * obstacle size from the phase number. Every ~16 ms it moves obstacles down, counts those leaving
 * the bottom as dodged, spawns new ones up to the target count and tests for a hit. A hit ends the
 * run with GAME_OVER, while spawning and dodging the whole target adds score and XP and ends it
 * with PHASE_COMPLETE.
 */
package app.ui.screens

import android.util.Log
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.delay
import kotlin.math.abs
import kotlin.math.max
import kotlin.random.Random

class DodgeGameLoop(
    private val scale: Float,
    private val context: android.content.Context,
    private val phaseState: androidx.compose.runtime.MutableState<GameState>,

    private val sizeState: androidx.compose.runtime.MutableState<IntSize>,

    private val phaseLevel: androidx.compose.runtime.MutableIntState,
    private val objectsState: androidx.compose.runtime.MutableState<List<DodgeObstacle>>,
    private val completedState: androidx.compose.runtime.MutableState<Boolean>,
    private val failedState: androidx.compose.runtime.MutableState<Boolean>,
    private val dodgedCount: androidx.compose.runtime.MutableIntState,
    private val targetCount: androidx.compose.runtime.MutableIntState,
    private val spawnedCount: androidx.compose.runtime.MutableIntState,
    private val playerX: androidx.compose.runtime.MutableFloatState,
    private val collisionState: androidx.compose.runtime.MutableState<Boolean>,
    private val scoreState: androidx.compose.runtime.MutableIntState,
    private val xpState: androidx.compose.runtime.MutableIntState,
    private val bonusState: androidx.compose.runtime.MutableIntState,
    private val completedPhasesState: androidx.compose.runtime.MutableIntState,
    private val completedCountState: androidx.compose.runtime.MutableIntState,
    private val bestPhaseState: androidx.compose.runtime.MutableIntState
) {
    /**
     * Time of the last frame that continued; the next frame's elapsed time is measured from it.
     */
    private var lastTimeMillis = System.currentTimeMillis()
    private var spawnTimerMs = 0L

    private var nextObjectId = 0

    suspend fun run() {
        if (phaseState.value != GameState.PLAYING) return
        var waitedSteps = 0
        // Polls up to 60 times at 10 ms (about 600 ms) for a positive width; if the area is still
        // unmeasured, the run ends without playing.
        while (DodgeGameComposables.readSize(sizeState).width <= 0 && waitedSteps < 60) {
            waitedSteps++
            delay(10L)
        }
        if (sizeState.value.width <= 0) return
        val worldWidth = sizeState.value.width.toFloat()
        val worldHeight = sizeState.value.height.toFloat()
        val phase = phaseLevel.intValue
        // Example: phase 4 gives 8; the 18 cap applies from phase 44 on.
        val baseSpeed = (phase * 0.25f + 7f).coerceAtMost(18f)
        val playerHitRadius = 34f * scale / 2f * 0.52f
        val config = DodgePhaseConfig(
            objectName = when {
                phase <= 10 -> context.getString(R.string.dodge_object_asteoids)
                phase <= 25 -> context.getString(R.string.dodge_object_drones)
                phase <= 50 -> context.getString(R.string.dodge_object_missiles)
                phase <= 100 -> context.getString(R.string.dodge_object_lasers)
                else -> context.getString(R.string.dodge_object_meteors)
            },
            speedPxPerMs = (baseSpeed * scale / 16f).coerceAtLeast(worldHeight / 5_200f),
            spawnIntervalMs = max(300L, 650L - phase * 8L),
            objectSizeDp = (34f + phase / 20f).coerceAtMost(46f)
        )
        // Used as the obstacle's full size: it is stored in DodgeObstacle.size and halved for the
        // spawn offset.
        val objectRadius = config.objectSizeDp * scale
        val collisionRadius = objectRadius * 0.40f
        lastTimeMillis = System.currentTimeMillis()
        // The spawn timer starts full so the first object appears on the first frame.
        spawnTimerMs = config.spawnIntervalMs
        nextObjectId = 0

        while (phaseState.value == GameState.PLAYING) {
            delay(16L)
            val now = System.currentTimeMillis()
            // Clamped to 1–50 ms, so a stalled frame of, say, 300 ms advances obstacles by only 50
            // ms of motion.
            val deltaMs = (now - lastTimeMillis).coerceIn(1L, 50L)
            val updated = mutableListOf<DodgeObstacle>()
            var dodgedThisFrame = 0
            objectsState.value.forEach { obstacle ->
                val nextY = obstacle.y + obstacle.speed * deltaMs
                // Kept while its top edge is less than 20 px past the bottom; with height 2000 and
                // size 85 it is dropped and counted once y reaches 2062.5.
                if (nextY - obstacle.size / 2f < worldHeight + 20f) {
                    updated += obstacle.copy(y = nextY)
                } else dodgedThisFrame += 1
            }
            if (dodgedThisFrame > 0 && !completedState.value && !failedState.value) {
                dodgedCount.intValue += dodgedThisFrame
                Log.d(
                    "DODGE_PHASE",
                    "dodged=${dodgedCount.intValue}/${targetCount.intValue}"
                )
            }

            spawnTimerMs += deltaMs
            // At most one spawn per frame; the timer reset below discards any time beyond the
            // interval.
            if (spawnedCount.intValue < targetCount.intValue && spawnTimerMs >= config.spawnIntervalMs) {
                val half = objectRadius / 2f
                val range = worldWidth - objectRadius
                // x spans half to width − half, e.g. 42.5–1037.5 for width 1080 and size 85; the 1
                // px floor keeps a range when the area is narrower than an obstacle.
                val x = half + range.coerceAtLeast(1f) * Random.nextFloat()
                val variant = nextObjectId % 3
                // Enters with its centre half a size above the top, at 92–108% of the phase speed;
                // the variant cycles 0, 1, 2 by id and picks the matching colour.
                updated += DodgeObstacle(
                    id = nextObjectId++,
                    x = x,
                    y = -half,
                    size = objectRadius,
                    speed = config.speedPxPerMs * (0.92f + Random.nextFloat() * 0.16f),
                    color = listOf(-47814, -4236558, -24822)[variant],
                    variant = variant
                )
                spawnTimerMs = 0L
                spawnedCount.intValue += 1
                Log.d(
                    "DODGE_PHASE",
                    "spawned object ${spawnedCount.intValue}/${targetCount.intValue}"
                )
            }

            objectsState.value = updated
            val playerY = worldHeight * 0.82f
            // Box test on both axes against the summed radii; e.g. scale 2.5 and 85.5 px obstacles
            // give 22.1 + 34.2 = 56.3 px per axis.
            val hit = updated.any { obstacle ->
                abs(playerX.floatValue - obstacle.x) < playerHitRadius + collisionRadius &&
                    abs(playerY - obstacle.y) < playerHitRadius + collisionRadius
            }

            if (hit) {
                collisionState.value = true
                // The loop is suspended during the 220 ms flash, so obstacles stand still while
                // the collision flag is shown.
                delay(220L)
                collisionState.value = false
                // Only the first outcome is applied; a hit after completion is logged and ignored.
                if (!failedState.value && !completedState.value) {
                    failedState.value = true
                    objectsState.value = emptyList()
                    phaseState.value = GameState.GAME_OVER
                } else {
                    Log.w("DODGE_PHASE", "fail ignored already handled")
                }
                break
            }

            // Dodged counts only obstacles that left the bottom, so the phase ends once the last
            // spawned one has passed.
            if (spawnedCount.intValue >= targetCount.intValue &&
                dodgedCount.intValue >= targetCount.intValue
            ) {
                if (!completedState.value && !failedState.value) {
                    completedState.value = true
                    val previousScore = scoreState.intValue
                    val previousXp = xpState.intValue
                    val earnedPoints = DodgeGameModel.computeDodgePoints(phaseLevel.intValue)
                    // Computed from the completed-phase count before it is incremented below.
                    val earnedXp = DodgeGameModel.computeDodgeXp(
                        phaseLevel.intValue,
                        bonusState.intValue,
                        completedPhasesState.intValue
                    )
                    scoreState.intValue = previousScore + earnedPoints
                    xpState.intValue = previousXp + earnedXp
                    completedPhasesState.intValue += 1
                    completedCountState.intValue += 1
                    bestPhaseState.intValue = max(bestPhaseState.intValue, phaseLevel.intValue)
                    objectsState.value = emptyList()
                    Log.d(
                        "DODGE_PHASE",
                        "phase complete current=${phaseLevel.intValue} completed=${completedCountState.intValue}"
                    )
                    phaseState.value = GameState.PHASE_COMPLETE
                } else {
                    Log.w("DODGE_PHASE", "complete ignored already handled")
                }
                break
            }

            lastTimeMillis = now
        }
    }
}
