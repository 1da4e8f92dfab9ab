/*
 * A single-screen lightning-dodge game in Jetpack Compose. The player drags a circle sideways to
 * avoid falling bolts, and each phase drops a growing number of them. DodgeLightningGameScreen
 * keeps all game state in remembered snapshot state and runs a coroutine frame loop that is
 * restarted for each phase by bumping runId. The overlay shown depends on gameState: start, phase
 * cleared, game over or reward. Ads and reward crediting are handed to the caller's callbacks,
 * which answer through success and error lambdas. The top-level helper functions take the same
 * state holders as arguments so that button handlers and dialogs can reset a phase or submit a
 * claim outside the composable.
 */
package app.ui.screens

import android.content.Context
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelranex.watchmoney.BaseScreen
import com.pelranex.watchmoney.R
import com.pelranex.watchmoney.ScreenKind
import java.util.UUID
import kotlin.math.abs
import kotlin.math.max
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Hosts the whole game, and every piece of state lives in remember blocks here. The state moves
 * IDLE → PLAYING → PHASE_COMPLETE or GAME_OVER → PLAYING again, or on to REWARD after a successful
 * claim. Ads and claims happen only through the callback parameters. Each one receives a success
 * lambda and an error lambda that write back into this state. onCreditPoints and onCreditTrophies
 * are accepted but not called in this function.
 */
@Composable
fun DodgeLightningGameScreen(
    adState: BaseScreen,
    onBack: () -> Unit,
    onShowAdBetweenPhases: (Int, () -> Unit, (String) -> Unit) -> Unit,
    onShowRewardedAdForContinue: (() -> Unit, (String) -> Unit) -> Unit,
    onCreditPoints: (Int) -> Unit,
    onCreditTrophies: (Int, Int, Int) -> Unit,
    onClaimRewards: ((String, Int, Int, Int, Int, (Boolean, String?) -> Unit) -> Unit)?,
) {
    // Taken during composition so that the claim timeout and tryShowRewardedAd can turn string
    // resources into error text later, from effects and callbacks.
    val context = LocalContext.current
    // Pixels per dp, computed once per composition. Every game distance (radii, speed, player
    // offset from the bottom) is written in dp and multiplied by this value, so the play feels the
    // same across screen densities.
    val dpPx = LocalDensity.current.run { 1.dp.toPx() }
    val gameState = remember { mutableStateOf(GameState.IDLE) }
    // One-based phase number. The Start button begins at its current value, Next moves to phase +
    // 1, and Continue replays the same phase.
    val phase = remember { mutableIntStateOf(1) }
    val pointsEarned = remember { mutableIntStateOf(0) }
    val trophiesEarned = remember { mutableIntStateOf(0) }
    val continuesUsed = remember { mutableIntStateOf(0) }
    val hitCount = remember { mutableIntStateOf(0) }
    val bonusPoints = remember { mutableIntStateOf(0) }
    // Highest phase cleared in this run. It is sent as the reached phase when rewards are claimed,
    // so a failed replay does not lower it.
    val maxPhase = remember { mutableIntStateOf(0) }
    // Set only by a successful claim. After that, tryShowRewardedAd returns at once, so the
    // rewards cannot be claimed twice.
    val rewardClaimed = remember { mutableStateOf(false) }
    val claimInProgress = remember { mutableStateOf(false) }
    // Made once per screen instance and sent with every claim attempt, so a retry after a failure
    // or timeout carries the same id as the first try.
    val sessionId = remember { UUID.randomUUID().toString() }
    val showExitDialog = remember { mutableStateOf(false) }
    // A single message slot shared by the phase-ad, continue-ad and claim paths. Each path clears
    // it before it starts a new request.
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val continueAdLoading = remember { mutableStateOf(false) }
    val phaseAdLoading = remember { mutableStateOf(false) }
    val adShownThisPhase = remember { mutableStateOf(false) }
    val flashActive = remember { mutableStateOf(false) }
    val hitRegistered = remember { mutableStateOf(false) }
    val phaseCleared = remember { mutableStateOf(false) }
    // Centres of the bolts now falling, in canvas pixels. The frame loop replaces the list with a
    // new one each tick instead of mutating it, so the Canvas reading it redraws.
    val objects = remember { mutableStateOf(emptyList<Offset>()) }
    // Horizontal centre of the player in pixels. The value 0 means "not placed yet", which lets
    // onSizeChanged centre the player the first time the play area is measured.
    val playerX = remember { mutableFloatStateOf(0f) }
    // How many bolts the current phase drops. startPhase sets it as (phase − 1) / 10 + 3.
    val objectsTotal = remember { mutableIntStateOf(3) }
    val objectsSpawned = remember { mutableIntStateOf(0) }
    val objectsDodged = remember { mutableIntStateOf(0) }
    // Size of the play area below the HUD, in pixels. It stays zero until the first layout, and
    // the frame loop skips ticks until then.
    val canvasSize = remember { mutableStateOf(IntSize.Zero) }
    // Key of the frame-loop effect. Incrementing it cancels the running loop and starts a fresh
    // one, which is how a replay of the same phase restarts even though phase itself does not
    // change.
    val runId = remember { mutableIntStateOf(0) }

    // Recomputed on every recomposition from the current counters. It gates the Claim button, the
    // exit dialog and the back handling, so it becomes true once the first phase has been cleared.
    val hasRewards = bonusPoints.intValue > 0 || pointsEarned.intValue > 0 || trophiesEarned.intValue > 0

    // Gives up on a claim that never answers
    LaunchedEffect(readFlag(claimInProgress)) {
        // The effect is keyed on the flag's value. When a claim starts, it waits 15 seconds and
        // then clears the flag with a generic error if no answer came back. If the callback clears
        // the flag first, the key changes and the waiting coroutine is cancelled, and the
        // relaunched effect exits at this check.
        if (!claimInProgress.value) return@LaunchedEffect
        delay(15_000L)
        if (claimInProgress.value) {
            claimInProgress.value = false
            errorMessage.value = context.getString(R.string.error_unexpected)
        }
    }

    // Game loop, restarted for every phase
    LaunchedEffect(runId.intValue) {
        // The loop starts only if startPhase has already set PLAYING. A runId change in any other
        // state, and the initial launch while IDLE, do nothing.
        if (gameState.value != GameState.PLAYING) return@LaunchedEffect
        // Sizes in dp: bolt radius 10, player radius 14. The Canvas draws with the same values, so
        // the hit test matches what is on screen.
        val boltRadius = 10f * dpPx
        val playerRadius = 14f * dpPx
        // The speed is applied per tick and grows with the phase. Phase 1 gives 4.15 dp per tick,
        // and phase 20 gives 7 dp per tick. At about 16 ms per tick, phase 1 falls at roughly 260
        // dp per second.
        val fallSpeed = (4f + phase.intValue * 0.15f) * dpPx
        // Starting at 0 means the first measured tick decrements it to −1, so the first bolt
        // spawns right away. Later bolts come 45 ticks apart.
        var framesUntilSpawn = 0
        // The loop also stops when some other code moves gameState away from PLAYING, for example
        // when a phase is cleared here.
        while (isActive && gameState.value == GameState.PLAYING) {
            // The tick is a plain delay of 16 ms, so the real frame time is at least that. Game
            // speed is tied to ticks, not to elapsed time.
            delay(16L)
            val areaSize = readSize(canvasSize)
            // Until the play area has been laid out there is nothing to place bolts against. The
            // spawn counter is not decremented on these ticks.
            if (areaSize.width == 0 || areaSize.height == 0) continue
            // The player's centre sits 40 dp above the bottom of the play area, the same height
            // the Canvas uses to draw it.
            val playerY = areaSize.height - 40f * dpPx
            framesUntilSpawn--
            if (objectsSpawned.intValue < objectsTotal.intValue && framesUntilSpawn <= 0) {
                // A new bolt gets a random x across the full width and starts one radius above the
                // top edge, so it slides into view.
                objects.value = objects.value + Offset(Random.nextFloat() * areaSize.width, -boltRadius)
                objectsSpawned.intValue = objectsSpawned.intValue + 1
                framesUntilSpawn = 45
            }
            // Every bolt moves down first, and the hit test and the removal check below both use
            // the moved positions.
            val moved = objects.value.map { it.copy(y = it.y + fallSpeed) }
            // The test compares both axes separately against the summed radii, 24 dp. It is
            // therefore a square test, not a circle test. For example, a bolt 20 dp to the side
            // and 20 dp above the player counts as a hit even though the centres are about 28 dp
            // apart.
            val hit = moved.any {
                abs(it.x - playerX.floatValue) < playerRadius + boltRadius &&
                    abs(it.y - playerY) < playerRadius + boltRadius
            }
            if (hit) {
                hitRegistered.value = true
                hitCount.intValue = hitCount.intValue + 1
                flashActive.value = true
                // The bolts are cleared before the 120 ms pause so the screen is empty while the
                // red flash shows.
                objects.value = emptyList()
                delay(120L)
                flashActive.value = false
                // GAME_OVER makes the game-over overlay visible. The break ends the loop without
                // running the dodge count for this tick.
                gameState.value = GameState.GAME_OVER
                break
            }
            // A bolt counts as dodged once its centre is one radius past the bottom edge, which
            // means it has fully left the area.
            val remaining = moved.filter { it.y < areaSize.height + boltRadius }
            // Each bolt dropped by the filter adds one to the dodged count. Because bolts are
            // removed once, none is counted twice.
            objectsDodged.intValue = objectsDodged.intValue + (moved.size - remaining.size)
            objects.value = remaining
            // The phase is cleared only after every bolt has fallen out. Once objectsDodged
            // reaches objectsTotal, no more bolts spawn and the state switch ends the while loop.
            if (objectsDodged.intValue >= objectsTotal.intValue) {
                phaseCleared.value = true
                // Clearing phase n adds n points, so a run that clears phases 1 to 3 holds 1 + 2 +
                // 3 = 6 points.
                pointsEarned.intValue = pointsEarned.intValue + phase.intValue
                // One trophy for each cleared phase that is a multiple of 10, such as 10, 20 and
                // 30.
                if (phase.intValue % 10 == 0) {
                    trophiesEarned.intValue = trophiesEarned.intValue + 1
                }
                // Replaying a lower phase cannot lower the phase reported at claim time.
                if (phase.intValue > maxPhase.intValue) {
                    maxPhase.intValue = phase.intValue
                }
                gameState.value = GameState.PHASE_COMPLETE
            }
        }
    }

    // Animates the red overlay's alpha up to 0.38 while flashActive is set, and back to 0 when it
    // clears. The frame loop holds the flag for 120 ms on a hit, and the animation takes 80 ms
    // each way.
    val flashAlpha by animateFloatAsState(
        targetValue = if (flashActive.value) 0.38f else 0f,
        animationSpec = tween(durationMillis = 80),
        label = "flash"
    )
    // The system back press follows the same rule as the HUD back button, through
    // handleBackRequest.
    BackHandler { handleBackRequest(hasRewards, onBack, gameState, showExitDialog) }

    // Badge colour for five phase tiers, with boundaries at 10, 25, 50 and 100. It is recomputed
    // only when the phase changes.
    val phaseColor = remember(phase.intValue) {
        when {
            phase.intValue <= 10 -> Color(4281389400L)
            phase.intValue <= 25 -> Color(4294956554L)
            phase.intValue <= 50 -> Color(4294942474L)
            phase.intValue <= 100 -> Color(4294919482L)
            else -> Color(4290730738L)
        }
    }
    // The labels are read here because stringResource is a composable call, and the calculation
    // block of remember below cannot make composable calls.
    val phaseLabelUpTo10 = stringResource(R.string.dodge_phase_tier_1)
    val phaseLabelUpTo25 = stringResource(R.string.dodge_phase_tier_2)
    val phaseLabelUpTo50 = stringResource(R.string.dodge_phase_tier_3)
    val phaseLabelUpTo100 = stringResource(R.string.dodge_phase_tier_4)
    val phaseLabelAbove100 = stringResource(R.string.dodge_phase_tier_5)
    // Uses the same tier boundaries as phaseColor, so the badge text and its colour always agree.
    val phaseLabel = remember(phase.intValue) {
        when {
            phase.intValue <= 10 -> phaseLabelUpTo10
            phase.intValue <= 25 -> phaseLabelUpTo25
            phase.intValue <= 50 -> phaseLabelUpTo50
            phase.intValue <= 100 -> phaseLabelUpTo100
            else -> phaseLabelAbove100
        }
    }

    // Binds every state holder once, so the start, next and continue handlers only have to pass
    // the phase number.
    val startNewPhase: (Int) -> Unit = { number ->
        startPhase(
            objects, objectsTotal, objectsSpawned, objectsDodged, hitRegistered, phaseCleared, phaseAdLoading,
            adShownThisPhase, errorMessage, flashActive, phase, canvasSize, playerX, gameState, runId, number
        )
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(4278979610L))
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            DodgeHUD(
                phase = phase.intValue,
                dodged = objectsDodged.intValue,
                total = objectsTotal.intValue,
                phaseLabel = phaseLabel,
                phaseColor = phaseColor,
                onBack = { handleBackRequest(hasRewards, onBack, gameState, showExitDialog) }
            )
            // The weighted Box fills the space under the HUD. Its measured size drives canvasSize,
            // and the frame loop and the drag bounds read it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .onSizeChanged { newSize ->
                        canvasSize.value = newSize
                        // The player is centred only on the first measurement. Later size changes
                        // keep the current x, and startPhase recentres it at the start of each
                        // phase.
                        if (playerX.floatValue == 0f) {
                            playerX.floatValue = newSize.width / 2f
                        }
                    }
                    .pointerInput(Unit) {
                        detectDragGestures { change, dragAmount ->
                            change.consume()
                            if (gameState.value == GameState.PLAYING) {
                                // Drags are applied only while PLAYING, and the x is clamped so
                                // the player stays one radius inside each edge. max keeps the
                                // range valid when the area is narrower than two radii: with a 20
                                // px width and a 28 px margin, the range is 28..28 instead of an
                                // invalid 28..−8, which coerceIn would reject.
                                val margin = 14f * dpPx
                                val width = readSize(canvasSize).width.toFloat()
                                playerX.floatValue = (playerX.floatValue + dragAmount.x)
                                    .coerceIn(margin, max(margin, width - margin))
                            }
                        }
                    }
            ) {
                // The draw block reads objects and playerX, so each new bolt list or drag triggers
                // a redraw. The player is drawn at the same bottom offset the frame loop uses for
                // collisions.
                Canvas(modifier = Modifier.fillMaxSize()) {
                    objects.value.forEach { bolt ->
                        drawCircle(color = Color(4294956554L), radius = 10f * dpPx, center = bolt)
                    }
                    drawCircle(
                        color = Color(4294309367L),
                        radius = 14f * dpPx,
                        center = Offset(playerX.floatValue, size.height - 40f * dpPx)
                    )
                }
                // The overlay is composed only while the alpha is above zero. Nothing sits over
                // the canvas between flashes.
                if (flashAlpha > 0f) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color(1f, 0f, 0f, flashAlpha))
                    )
                }
                if (gameState.value == GameState.PLAYING) {
                    Text(
                        text = stringResource(R.string.dodge_playing_hint),
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 8.dp),
                        color = Color(4282006094L),
                        fontSize = 11.sp
                    )
                }
            }
        }
        // The four state overlays are keyed to mutually exclusive states, so at most one is
        // entering at a time. An overlay that is leaving can still be fading out while the next
        // one appears.
        AnimatedVisibility(
            visible = gameState.value == GameState.IDLE,
            enter = fadeIn(tween(durationMillis = 250)),
            exit = fadeOut(tween(durationMillis = 180))
        ) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // Starts at the current phase, which is 1 on a fresh screen.
                DodgeStartOverlay(onStart = { startNewPhase(phase.intValue) })
            }
        }
        AnimatedVisibility(
            visible = gameState.value == GameState.PHASE_COMPLETE,
            enter = fadeIn(tween(durationMillis = 220)) +
                scaleIn(tween(durationMillis = 300, easing = FastOutSlowInEasing), initialScale = 0.88f),
            exit = fadeOut(tween(durationMillis = 180))
        ) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // Next first asks the caller to show the between-phase ad. The button stays
                // disabled while phaseAdLoading is set, so repeated taps cannot queue more ads.
                DodgePhaseCompleteOverlay(
                    phase = phase.intValue,
                    loading = phaseAdLoading.value,
                    errorMessage = errorMessage.value,
                    onNext = {
                        setFlag(phaseAdLoading, true)
                        errorMessage.value = null
                        onShowAdBetweenPhases(
                            phase.intValue,
                            {
                                setFlag(phaseAdLoading, false)
                                // The next phase starts only after the ad reports success.
                                // startPhase also clears phaseAdLoading again.
                                startNewPhase(phase.intValue + 1)
                            },
                            { message ->
                                setFlag(phaseAdLoading, false)
                                // On failure the overlay stays in place with the message under it,
                                // and Next becomes usable again.
                                errorMessage.value = message
                            }
                        )
                    }
                )
            }
        }
        AnimatedVisibility(
            visible = gameState.value == GameState.GAME_OVER,
            enter = fadeIn(tween(durationMillis = 280)) +
                slideInVertically(tween(durationMillis = 340, easing = FastOutSlowInEasing)) { it / 3 },
            exit = fadeOut(tween(durationMillis = 180))
        ) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                DodgeGameOverOverlay(
                    phase = phase.intValue,
                    continuesUsed = continuesUsed.intValue,
                    adState = adState,
                    continueLoading = continueAdLoading.value,
                    errorMessage = errorMessage.value,
                    onContinue = {
                        continueAdLoading.value = true
                        errorMessage.value = null
                        onShowRewardedAdForContinue(
                            {
                                continueAdLoading.value = false
                                continuesUsed.intValue = continuesUsed.intValue + 1
                                // A successful rewarded ad replays the phase that was lost.
                                // startPhase resets its spawn and dodge counts to zero, and points
                                // already earned stay.
                                startNewPhase(phase.intValue)
                            },
                            { message ->
                                continueAdLoading.value = false
                                errorMessage.value = message
                            }
                        )
                    },
                    onClaim = {
                        tryShowRewardedAd(
                            hasRewards, context, onClaimRewards, sessionId, rewardClaimed, claimInProgress,
                            errorMessage, trophiesEarned, maxPhase, pointsEarned, bonusPoints, gameState
                        )
                    },
                    canClaim = hasRewards,
                    onExit = onBack,
                    claiming = readFlag(claimInProgress)
                )
            }
        }
        AnimatedVisibility(
            visible = gameState.value == GameState.REWARD,
            enter = fadeIn(tween(durationMillis = 350)) +
                scaleIn(tween(durationMillis = 420, easing = FastOutSlowInEasing), initialScale = 0.82f),
            exit = fadeOut(tween(durationMillis = 180))
        ) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                DodgeRewardScreen(phase.intValue, pointsEarned.intValue, trophiesEarned.intValue, onBack)
            }
        }
        // The dialog is shown only while the flag is set and there is something to claim. If
        // hasRewards turns false, the dialog is not composed even if the flag remains set.
        if (showExitDialog.value && hasRewards) {
            DodgeBackDialog(
                canContinue = hasRewards,
                onClaim = {
                    showExitDialog.value = false
                    tryShowRewardedAd(
                        hasRewards, context, onClaimRewards, sessionId, rewardClaimed, claimInProgress,
                        errorMessage, trophiesEarned, maxPhase, pointsEarned, bonusPoints, gameState
                    )
                },
                onDismiss = { showExitDialog.value = false },
                onLeave = {
                    showExitDialog.value = false
                    onBack()
                }
            )
        }
    }
}

/**
 * Confirms leaving while rewards are unclaimed. Claim is enabled only when canContinue is true,
 * Quit leaves through onLeave, and Stay or a dismiss closes the dialog.
 */
@Composable
fun DodgeBackDialog(canContinue: Boolean, onClaim: () -> Unit, onDismiss: () -> Unit, onLeave: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TextButton(onClick = onLeave) { Text(text = "Quit") }
                // The caller's onClaim closes the dialog first and then starts the same claim path
                // as the game-over Claim button.
                Button(onClick = onClaim, enabled = canContinue) { Text(text = "Claim") }
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(text = "Stay") }
        },
        title = { Text(text = "Leave game?") },
        text = { Text(text = if (canContinue) "You have unclaimed rewards." else "") },
        shape = RoundedCornerShape(18.dp),
        containerColor = Color(4280032302L)
    )
}

/**
 * Top bar with the back button, phase number, tier badge and a dodged/total counter, plus a thin
 * progress bar. It applies only the top safe-drawing inset, so it clears the status bar.
 */
@Composable
fun DodgeHUD(phase: Int, dodged: Int, total: Int, phaseLabel: String, phaseColor: Color, onBack: () -> Unit) {
    // The fill fraction is dodged/total, clamped to 0..1, and is 0 when total is 0. For example, 2
    // of 3 dodged gives about 0.67, animated over 180 ms.
    val progress by animateFloatAsState(
        targetValue = if (total > 0) (dodged.toFloat() / total).coerceIn(0f, 1f) else 0f,
        animationSpec = tween(durationMillis = 180),
        label = "objects_progress"
    )
    val accent = Color(4281389400L)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(4279308574L))
            .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Top))
            .padding(horizontal = 14.dp, vertical = 10.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBack, modifier = Modifier.size(34.dp)) { Text(text = "") }
            Text(
                text = stringResource(R.string.phase_label, phase),
                color = Color(4294309367L),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.weight(1f))
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(999.dp))
                    .background(phaseColor.copy(alpha = 0.14f))
                    .border(1.dp, phaseColor.copy(alpha = 0.35f), RoundedCornerShape(999.dp))
                    .padding(horizontal = 9.dp, vertical = 3.dp)
            ) {
                Text(text = phaseLabel, color = phaseColor, fontSize = 11.sp, fontWeight = FontWeight.Bold)
            }
            Text(text = "$dodged/$total", color = accent, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
        }
        Spacer(modifier = Modifier.height(5.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(3.dp)
                .clip(RoundedCornerShape(999.dp))
                .background(Color(4281084974L))
        ) {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(progress)
                    .clip(RoundedCornerShape(999.dp))
                    .background(accent)
            )
        }
    }
}

/**
 * Intro shown while IDLE, with a Start button that pulses between scale 1 and 1.06 every 700 ms.
 */
@Composable
fun DodgeStartOverlay(onStart: () -> Unit) {
    val pulse by rememberInfiniteTransition(label = "idle_pulse").animateFloat(
        initialValue = 1f,
        targetValue = 1.06f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 700, easing = FastOutSlowInEasing), RepeatMode.Reverse),
        label = "idle_scale"
    )
    Column(
        modifier = Modifier.fillMaxWidth().padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = "\u26a1", fontSize = 52.sp)
        Text(
            text = stringResource(R.string.dodge_intro_title),
            color = Color(4294309367L),
            fontSize = 26.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(R.string.dodge_intro_subtitle),
            color = Color(4287532691L),
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
            lineHeight = 19.sp
        )
        Spacer(modifier = Modifier.height(6.dp))
        Button(
            onClick = onStart,
            modifier = Modifier.fillMaxWidth().height(54.dp).scale(pulse),
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color(4294929178L))
        ) { Text(text = "Start") }
    }
}

/**
 * Card shown after a phase is cleared. The Next button shows "..." and is disabled while the
 * between-phase ad loads, and any error text sits above it.
 */
@Composable
fun DodgePhaseCompleteOverlay(phase: Int, loading: Boolean, errorMessage: String?, onNext: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = "\u2705", fontSize = 46.sp)
        Text(
            text = stringResource(R.string.dodge_phase_cleared_title),
            color = Color(4294309367L),
            fontSize = 23.sp,
            fontWeight = FontWeight.Bold
        )
        Text(text = stringResource(R.string.dodge_phase_cleared_subtitle), color = Color(4287532691L), fontSize = 14.sp)
        if (errorMessage != null) {
            Text(text = errorMessage, color = Color(4294919482L), fontSize = 12.sp, textAlign = TextAlign.Center)
        }
        Spacer(modifier = Modifier.height(6.dp))
        Button(
            onClick = onNext,
            modifier = Modifier.fillMaxWidth().height(52.dp),
            enabled = !loading,
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(4281389400L),
                disabledContainerColor = Color(4279115798L)
            )
        ) { Text(text = if (loading) "..." else "Next phase") }
    }
}

/**
 * Card shown after a hit. It offers Continue through a rewarded ad, and either Claim, when there
 * are rewards, or Exit, when there are none.
 */
@Composable
fun DodgeGameOverOverlay(
    phase: Int,
    continuesUsed: Int,
    adState: BaseScreen,
    continueLoading: Boolean,
    errorMessage: String?,
    onContinue: () -> Unit,
    onClaim: () -> Unit,
    canClaim: Boolean,
    onExit: () -> Unit,
    claiming: Boolean,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 28.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = "\ud83d\udca5", fontSize = 42.sp)
        Text(
            text = stringResource(R.string.dodge_game_over_title),
            color = Color(4294309367L),
            fontSize = 23.sp,
            fontWeight = FontWeight.Bold
        )
        Text(text = stringResource(R.string.dodge_reached_phase, phase), color = Color(4287532691L), fontSize = 14.sp)
        Spacer(modifier = Modifier.height(4.dp))

        // At most two continues per run
        if (continuesUsed < 2) {
            val enabled = adState == ScreenKind.THIRD && !continueLoading
            // Continue is enabled only when adState equals ScreenKind.THIRD and no continue ad is
            // loading. The label counts what is left: after one use it reads "Continue (1)".
            Button(
                onClick = onContinue,
                modifier = Modifier.fillMaxWidth().height(50.dp),
                enabled = enabled,
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(4280032302L),
                    disabledContainerColor = Color(4279242776L)
                ),
                border = BorderStroke(
                    1.dp,
                    if (enabled) Color(4294929178L).copy(alpha = 0.5f) else Color(4280953398L)
                )
            ) { Text(text = if (continueLoading) "..." else "Continue (${2 - continuesUsed})") }
        }

        // One message slot serves both the continue path and the claim path, so either failure
        // shows here.
        if (errorMessage != null) {
            Text(text = errorMessage, color = Color(4294919482L), fontSize = 11.sp, textAlign = TextAlign.Center)
        }

        // With rewards, the card offers a Claim that is disabled during a claim in flight. Without
        // rewards, it offers only Exit, which calls onBack directly.
        if (canClaim) {
            Button(
                onClick = onClaim,
                modifier = Modifier.fillMaxWidth().height(52.dp),
                enabled = !claiming,
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(4294929178L))
            ) { Text(text = if (claiming) "..." else "Claim") }
        } else {
            Button(
                onClick = onExit,
                modifier = Modifier.fillMaxWidth().height(52.dp),
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(4294929178L))
            ) { Text(text = "Exit") }
        }
    }
}

/**
 * Summary shown after a successful claim, with the reached phase, points and trophies. The final
 * button only calls onDone.
 */
@Composable
fun DodgeRewardScreen(phase: Int, points: Int, trophies: Int, onDone: () -> Unit) {
    val pulse by rememberInfiniteTransition(label = "reward_p").animateFloat(
        initialValue = 1f,
        targetValue = 1.05f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 800, easing = FastOutSlowInEasing), RepeatMode.Reverse),
        label = "reward_s"
    )
    Column(
        modifier = Modifier.fillMaxWidth().padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = "\ud83c\udfc6", modifier = Modifier.scale(pulse), fontSize = 50.sp)
        Text(
            text = stringResource(R.string.dodge_reward_title),
            color = Color(4294309367L),
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Text(text = stringResource(R.string.dodge_reached_phase, phase), color = Color(4287532691L), fontSize = 13.sp)
        Spacer(modifier = Modifier.height(4.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(Color(4279900718L))
                .border(1.dp, Color(4281084990L), RoundedCornerShape(16.dp))
                .padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = stringResource(R.string.dodge_reward_points_label), color = Color(4287532691L), fontSize = 14.sp)
                Text(
                    text = "+$points pts",
                    color = Color(4294929178L),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(Color(4281084990L))
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = stringResource(R.string.dodge_reward_trophies_label), color = Color(4287532691L), fontSize = 14.sp)
                Text(
                    text = "+$trophies",
                    color = Color(4294956554L),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
        Spacer(modifier = Modifier.height(6.dp))
        // The rewards have already been credited by this point. The button is labelled Claim but
        // only calls onDone.
        Button(
            onClick = onDone,
            modifier = Modifier.fillMaxWidth().height(52.dp),
            shape = RoundedCornerShape(14.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color(4294929178L))
        ) { Text(text = "Claim") }
    }
}

/**
 * Decides whether back leaves right away or asks first.
 */
fun handleBackRequest(
    hasRewards: Boolean,
    onBack: () -> Unit,
    gameState: MutableState<GameState>,
    showExitDialog: MutableState<Boolean>,
) {
    // It asks only during play or on a result overlay when rewards exist. On the start screen, on
    // the reward screen, or with nothing earned, back leaves at once.
    if (gameState.value != GameState.REWARD && gameState.value != GameState.IDLE && hasRewards) {
        showExitDialog.value = true
    } else {
        onBack()
    }
}

/**
 * Resets all per-phase state and starts play at phaseNumber. The phase-complete, continue and
 * start handlers all use it, so each phase begins from the same clean counters whether it is new
 * or replayed.
 */
fun startPhase(
    objects: MutableState<List<Offset>>,
    objectsTotal: MutableIntState,
    objectsSpawned: MutableIntState,
    objectsDodged: MutableIntState,
    hitRegistered: MutableState<Boolean>,
    phaseCleared: MutableState<Boolean>,
    phaseAdLoading: MutableState<Boolean>,
    adShownThisPhase: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    flashActive: MutableState<Boolean>,
    phase: MutableIntState,
    canvasSize: MutableState<IntSize>,
    playerX: MutableFloatState,
    gameState: MutableState<GameState>,
    runId: MutableIntState,
    phaseNumber: Int,
) {
    // Phases 1–10 drop 3 bolts, 11–20 drop 4, and 21–30 drop 5. Because of integer division, the
    // count rises by one every ten phases.
    val objectsPerPhase = (phaseNumber - 1) / 10 + 3
    objects.value = emptyList()
    objectsTotal.intValue = objectsPerPhase
    objectsSpawned.intValue = 0
    objectsDodged.intValue = 0
    hitRegistered.value = false
    phaseCleared.value = false
    // Clears a loading flag that may still be set if an ad callback started this phase.
    setFlag(phaseAdLoading, false)
    adShownThisPhase.value = false
    errorMessage.value = null
    flashActive.value = false
    phase.intValue = phaseNumber
    // The player is recentred only once the area has been measured. Before the first layout,
    // onSizeChanged does the centring instead.
    val width = readSize(canvasSize).width.toFloat()
    if (width > 0f) {
        playerX.floatValue = width / 2f
    }

    Log.d("DODGE_PHASE", "start phase=$phaseNumber objects=$objectsPerPhase")

    // PLAYING must be set before runId changes, because the relaunched loop exits at once unless
    // it sees PLAYING.
    gameState.value = GameState.PLAYING
    // Bumping the key restarts the frame loop even when the phase number is the same as before, as
    // it is for a Continue.
    runId.intValue = runId.intValue + 1
}

/**
 * Returns the current snapshot value. A caller in composition subscribes to size changes, and a
 * caller in the loop or a gesture just reads the latest size.
 */
fun readSize(canvasSize: MutableState<IntSize>): IntSize = canvasSize.value

/**
 * At most one claim runs at a time, and none runs after a success. Every attempt sends the same
 * sessionId. Points, trophies, reached phase and bonus are read at call time. Success moves to the
 * REWARD screen, and failure shows the backend's message (or a generic error) and leaves the claim
 * button usable again.
 */
fun tryShowRewardedAd(
    hasRewards: Boolean,
    context: Context,
    onClaimRewards: ((String, Int, Int, Int, Int, (Boolean, String?) -> Unit) -> Unit)?,
    sessionId: String,
    rewardClaimed: MutableState<Boolean>,
    claimInProgress: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    trophiesEarned: MutableIntState,
    maxPhase: MutableIntState,
    pointsEarned: MutableIntState,
    bonusPoints: MutableIntState,
    gameState: MutableState<GameState>,
) {
    // A silent return covers taps made after a success and taps made while a claim is running. No
    // message is shown for these.
    if (rewardClaimed.value || claimInProgress.value) return
    // hasRewards is the value from the caller's latest composition, not a fresh read of the
    // counters.
    if (!hasRewards) {
        errorMessage.value = context.getString(R.string.ad_not_available)
        return
    }

    val trophies = trophiesEarned.intValue
    val reachedPhase = maxPhase.intValue

    // Without a claim handler, only an error is shown. claimInProgress is never set, so the button
    // stays usable.
    if (onClaimRewards == null) {
        errorMessage.value = context.getString(R.string.error_unexpected)
        return
    }

    // The flag is set before the handler is called. If the handler answers synchronously, the
    // callback clears it again within this same call. The 15-second timeout in the screen is keyed
    // to this flag.
    claimInProgress.value = true
    errorMessage.value = null
    onClaimRewards(sessionId, pointsEarned.intValue, trophies, reachedPhase, bonusPoints.intValue) { success, message ->
        claimInProgress.value = false
        // Success marks the claim done and switches to the reward screen. The game-over card is
        // replaced, and no further claim is accepted.
        if (success) {
            rewardClaimed.value = true
            gameState.value = GameState.REWARD
        } else {
            // A null message from the handler falls back to the generic error string.
            errorMessage.value = message ?: context.getString(R.string.error_unexpected)
        }
    }
}

/**
 * Reading the flag inside composition, as the timeout effect key does, makes that composition
 * recompose when the flag changes.
 */
fun readFlag(flag: MutableState<Boolean>): Boolean = flag.value

/**
 * A plain write with no other side effect. Any composition or effect that reads the flag reacts to
 * the change.
 */
fun setFlag(flag: MutableState<Boolean>, value: Boolean) { flag.value = value }
