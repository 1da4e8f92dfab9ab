/*
 * Runs a four-symbol memory game in Compose: MemoryGameScreen holds all game state, replays a
 * random sequence by highlighting buttons, then times the player's taps against it. A phase value
 * (SHOWING_SEQUENCE, WAITING_INPUT, PHASE_COMPLETE, GAME_OVER, REWARD) picks which panel the
 * Crossfade shows, and two LaunchedEffects keyed on it drive the playback and the countdown. The
 * panels (GamePlayContent, PhaseCompleteContent, GameOverContent, RewardContent) only read values
 * and report taps through lambdas, so every state change happens in MemoryGameScreen. Ads between
 * phases, rewarded continues and the reward claim are passed in as callbacks and finish
 * asynchronously by changing that same state.
 */
package app.ui.screens

import android.content.Context
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelranex.watchmoney.BaseScreen
import com.pelranex.watchmoney.R
import com.pelranex.watchmoney.ScreenKind
import ui.color.AppColors
import ui.color.AppDimens as AppPadding
import ui.color.AppDimens as ComposableLabelSpacing
import ui.color.Shapes2
import java.util.UUID
import kotlinx.coroutines.delay
import kotlin.math.max

// Symbol colors
val symbolColors = listOf(
    Color(0xFF3B82F6), // Blue
    Color(0xFF22C55E), // Green
    Color(0xFFEAB308), // Yellow
    Color(0xFFEF4444), // Red
)

/**
 * Shares its index with symbolColors, so a symbol index from 0 to 3 picks both the button colour
 * and its label; both lists must keep four entries in the same order.
 */
val symbolNames = listOf("Azul", "Verde", "Amarelo", "Vermelho")

@Composable
fun GameOverContent(
    phase: Int,
    continuesUsed: Int,
    adState: BaseScreen,
    errorMessage: String?,
    onContinueWithAd: () -> Unit,
    onPlayAgain: () -> Unit,
    isLoading: Boolean,
    onExit: () -> Unit,
    rewardClaimed: Boolean,
) {
    // At most two continues per game
    val canContinue = continuesUsed < 2
    // Starts false and is set true after the first composition, so AnimatedVisibility sees a
    // change and plays the enter animation; starting at true would show the panel without
    // animating.
    var visible by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        visible = true
    }

    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(tween(300)) +
            slideInVertically(tween(300, easing = FastOutSlowInEasing)) { fullHeight -> fullHeight / 4 },
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(ComposableLabelSpacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "Fim de jogo",
                color = AppColors.textPrimary,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = stringResource(R.string.phase_label, phase),
                color = AppColors.textSecondary,
                fontSize = 13.sp,
            )
            if (errorMessage != null) {
                Text(
                    text = errorMessage,
                    color = Color(0xFFEF4444),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                )
            }
            if (canContinue) {
                // Continuing needs adState to equal ScreenKind.THIRD as well as no load or claim
                // in progress; when continuesUsed reaches 2 the button is left out entirely rather
                // than disabled.
                Button(onClick = onContinueWithAd, enabled = !isLoading && adState == ScreenKind.THIRD) {
                    Text("Continuar")
                }
            }
            Button(onClick = onPlayAgain, enabled = !isLoading) {
                Text("Jogar novamente")
            }
            // Exit is also blocked once the reward is claimed, which keeps a second claim from
            // being started from this panel.
            TextButton(onClick = onExit, enabled = !isLoading && !rewardClaimed) {
                Text("Sair")
            }
        }
    }
}

@Composable
fun GamePlayContent(
    gameState: MemoryGamePhase,
    phase: Int,
    sequence: List<Int>,
    playerInput: List<Int>,
    highlightedIndex: Int,
    tappedIndex: Int,
    showError: Boolean,
    remainingMs: Long,
    onSymbolClick: (Int) -> Unit,
) {
    val isShowing = gameState == MemoryGamePhase.SHOWING_SEQUENCE
    val isWaiting = gameState == MemoryGamePhase.WAITING_INPUT
    // Time limit: one second per symbol, never less than four seconds
    val totalTime = max(4000L, sequence.size * 1000L).toFloat()
    // Before the first deadline is set, remainingMs is Long.MAX_VALUE, so the bar stays full
    // instead of dividing a huge value; e.g. 2000 ms left of a 4000 ms limit gives 0.5.
    val progress = if (isWaiting && remainingMs < Long.MAX_VALUE) {
        (remainingMs.coerceAtLeast(0L) / totalTime).coerceIn(0f, 1f)
    } else {
        1f
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(ComposableLabelSpacing.large),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The Text is keyed on isShowing rather than the full phase, so the instruction only
        // animates when switching between watching and answering.
        AnimatedContent(targetState = isShowing, label = "instruction") { showing ->
            Text(
                text = if (showing) "Memorize a sequência" else "Sua vez!",
                color = AppColors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }

        SequenceProgressBar(sequence, playerInput)

        if (isWaiting) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(3.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(AppColors.surfaceVariant),
            ) {
                // The 100 ms tween matches the 100 ms tick of the countdown loop in
                // MemoryGameScreen, so the bar shrinks smoothly between updates instead of in
                // steps.
                val animatedProgress by animateFloatAsState(
                    targetValue = progress,
                    animationSpec = tween(100, easing = LinearEasing),
                    label = "timer_bar",
                )
                Box(
                    modifier = Modifier
                        .fillMaxWidth(animatedProgress)
                        .fillMaxHeight()
                        .background(if (progress > 0.4f) AppColors.accent else Color(0xFFEF4444)),
                )
            }
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(ComposableLabelSpacing.small),
        ) {
            for (row in 0 until 2) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(ComposableLabelSpacing.small),
                ) {
                    for (column in 0 until 2) {
                        // Lays the four symbols out as a 2×2 grid in list order: row 1, column 0
                        // gives index 2, the third entry of symbolColors.
                        val index = row * 2 + column
                        SymbolButton(
                            index = index,
                            isHighlighted = highlightedIndex == index,
                            isTapped = tappedIndex == index,
                            isError = showError,
                            enabled = isWaiting,
                            onClick = { onSymbolClick(index) },
                            modifier = Modifier.weight(1f),
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun MemoryGameScreen(
    adState: BaseScreen,
    onBack: () -> Unit,
    onShowAdBetweenPhases: (Context, Int, () -> Unit, (String) -> Unit) -> Unit,
    onShowRewardedAdForContinue: (Context, (Boolean) -> Unit) -> Unit,
    onCreditPoints: (Int) -> Unit,
    onCreditTrophies: (Int, Int, Int) -> Unit,
    onClaimRewards: ((String, Int, Int, Int, Int, (Boolean, String?) -> Unit) -> Unit)?,
) {
    val context = LocalContext.current
    // All game state lives here as remembered state; the panels below only read it and report
    // events back through lambdas.
    var phase by remember { mutableStateOf(1) }
    var sequence by remember { mutableStateOf<List<Int>>(emptyList()) }
    var playerInput by remember { mutableStateOf<List<Int>>(emptyList()) }
    var continuesUsed by remember { mutableStateOf(0) }
    var bonusPoints by remember { mutableStateOf(0) }
    var earnedPoints by remember { mutableStateOf(0) }
    var earnedTrophies by remember { mutableStateOf(0) }
    // Holds the highest phase reached (set when a new phase starts), not the highest completed,
    // and is not reset by play-again.
    var bestPhase by remember { mutableStateOf(1) }
    var rewardClaimed by remember { mutableStateOf(false) }
    var isClaiming by remember { mutableStateOf(false) }
    var gamePhase by remember { mutableStateOf(MemoryGamePhase.SHOWING_SEQUENCE) }
    // Created once per screen instance and sent with the claim, so every game played here,
    // play-again included, shares one session id.
    val sessionId = remember { UUID.randomUUID().toString() }
    var highlightedIndex by remember { mutableStateOf(-1) }
    var tappedIndex by remember { mutableStateOf(-1) }
    var showError by remember { mutableStateOf(false) }
    // Long.MAX_VALUE means no deadline; the countdown effect only runs once a real deadline below
    // it is set.
    var inputDeadline by remember { mutableStateOf(Long.MAX_VALUE) }
    var remainingMs by remember { mutableStateOf(Long.MAX_VALUE) }
    var isPhaseAdLoading by remember { mutableStateOf(false) }
    var isRewardedAdLoading by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf<String?>(null) }
    var showExitDialog by remember { mutableStateOf(false) }

    // Recomputed on every recomposition from the current totals, so it turns true as soon as the
    // first phase is completed.
    val hasReward = earnedTrophies > 0 || bonusPoints > 0 || earnedPoints > 0

    // Builds a fresh random sequence for a level and returns to the playback phase; phase,
    // continuesUsed and the totals are left to the caller.
    fun startPhase(level: Int) {
        // Sequence grows quickly in early phases, then slower, capped at 40 symbols
        val length = when {
            // Grows one symbol every 5 levels from 2: level 1 gives 2, level 6 gives 3, level 50
            // gives 11.
            level <= 50 -> (level - 1) / 5 + 2
            // Then one symbol every 20 levels, continuing without a jump: level 51 gives 12, level
            // 250 gives 21; beyond that one per 50 levels from 22, reaching the cap of 40 at level
            // 1151.
            level <= 250 -> (level - 51) / 20 + 12
            else -> minOf((level - 251) / 50 + 22, 40)
        }
        sequence = List(length) { (0..3).random() }
        playerInput = emptyList()
        highlightedIndex = -1
        tappedIndex = -1
        // Clears any earlier ad or claim message so it does not show on the next panels.
        errorMessage = null
        gamePhase = MemoryGamePhase.SHOWING_SEQUENCE
    }

    fun claimRewards() {
        // The two flags stop a second claim while one is running or after one succeeded.
        if (!rewardClaimed && !isClaiming) {
            if (!hasReward) {
                errorMessage = context.getString(R.string.memory_no_reward)
            } else {
                // Totals are read before the asynchronous call, so the claim sends the values at
                // the moment of the request.
                val points = earnedPoints
                val trophies = earnedTrophies
                if (onClaimRewards == null) {
                    errorMessage = context.getString(R.string.memory_claim_unavailable)
                } else {
                    isClaiming = true
                    errorMessage = null
                    // The callback clears isClaiming on both outcomes; on success it switches to
                    // the reward panel, on failure it keeps the message, which the effect below
                    // then shows as a toast.
                    onClaimRewards(sessionId, bestPhase, points, trophies, continuesUsed) { success, message ->
                        isClaiming = false
                        if (success) {
                            rewardClaimed = true
                            gamePhase = MemoryGamePhase.REWARD
                        } else {
                            errorMessage = message
                        }
                    }
                }
            }
        }
    }

    // Runs when isClaiming changes and once at the start; after a claim ends it toasts any error
    // message. The no-reward and claim-unavailable messages never change isClaiming, so they only
    // appear in the panel text.
    LaunchedEffect(isClaiming) {
        if (!isClaiming) {
            errorMessage?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
        }
    }

    // Builds the first sequence after the first composition; until then the sequence is empty and
    // SequenceProgressBar draws nothing.
    LaunchedEffect(Unit) {
        startPhase(1)
    }

    // Plays the sequence back, then starts the input timer
    LaunchedEffect(gamePhase, phase) {
        // Keyed on phase as well, so a new level restarts playback; after a rewarded continue the
        // phase value changes back to SHOWING_SEQUENCE and the same sequence is replayed.
        if (gamePhase == MemoryGamePhase.SHOWING_SEQUENCE) {
            // Each symbol takes 800 ms after a 500 ms lead-in: a 3-symbol sequence takes 2900 ms
            // to play.
            delay(500)
            for (symbol in sequence) {
                highlightedIndex = symbol
                delay(600)
                // The 200 ms gap with no highlight lets two equal symbols in a row show as two
                // separate flashes.
                highlightedIndex = -1
                delay(200)
            }
            // Must match the limit GamePlayContent uses for its bar: one second per symbol, at
            // least 4000 ms.
            val timeLimit = max(4000L, sequence.size * 1000L)
            // The deadline and remaining time are set before switching to WAITING_INPUT, so the
            // countdown effect starts with a real deadline and the bar starts full.
            inputDeadline = System.currentTimeMillis() + timeLimit
            remainingMs = timeLimit
            gamePhase = MemoryGamePhase.WAITING_INPUT
        }
    }

    // Keyed on the phase, so leaving WAITING_INPUT (wrong tap or phase complete) cancels the loop;
    // while waiting it recomputes the remaining time every 100 ms from the wall clock.
    LaunchedEffect(gamePhase, inputDeadline) {
        if (gamePhase == MemoryGamePhase.WAITING_INPUT && inputDeadline < Long.MAX_VALUE) {
            while (true) {
                remainingMs = inputDeadline - System.currentTimeMillis()
                // Running out of time ends the game the same way as a wrong tap, except showError
                // stays false.
                if (remainingMs <= 0L) {
                    gamePhase = MemoryGamePhase.GAME_OVER
                    break
                }
                delay(100)
            }
        }
    }

    var lastTapTime by remember { mutableStateOf(0L) }

    BackHandler {
        // Leaving with unclaimed rewards asks first; in the reward panel or with nothing earned
        // the screen closes directly. The close button below repeats this rule.
        if (hasReward && gamePhase != MemoryGamePhase.REWARD) showExitDialog = true else onBack()
    }

    // Also checks hasReward, so the dialog cannot appear when there is nothing to claim.
    if (showExitDialog && hasReward) {
        AlertDialog(
            onDismissRequest = { showExitDialog = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        showExitDialog = false
                        claimRewards()
                    },
                    enabled = !isClaiming && !rewardClaimed,
                ) {
                    // Claims and, on success, leads to the reward panel; the screen is only left
                    // from there through its OK button.
                    Text("Resgatar e sair")
                }
            },
            dismissButton = {
                TextButton(onClick = { showExitDialog = false }) {
                    Text("Continuar jogando")
                }
            },
            title = { Text("Sair do jogo?") },
            text = { Text("Resgate suas recompensas antes de sair.") },
            shape = RoundedCornerShape(Shapes2.large),
            containerColor = AppColors.surface,
        )
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
            .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Top + WindowInsetsSides.Bottom))
            .padding(horizontal = AppPadding.screen),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(ComposableLabelSpacing.large))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(RoundedCornerShape(Shapes2.small))
                    .background(AppColors.surfaceVariant)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) {
                        // Same rule as the BackHandler above.
                        if (hasReward && gamePhase != MemoryGamePhase.REWARD) showExitDialog = true else onBack()
                    },
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = stringResource(R.string.memory_close_desc),
                    modifier = Modifier.size(20.dp),
                    tint = AppColors.textSecondary,
                )
            }
            Spacer(Modifier.width(ComposableLabelSpacing.small))
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = stringResource(R.string.memory_game_title),
                    color = AppColors.textPrimary,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    text = stringResource(R.string.phase_label, phase),
                    color = AppColors.textSecondary,
                    fontSize = 13.sp,
                )
            }
        }
        Spacer(Modifier.height(ComposableLabelSpacing.medium))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.Center,
        ) {
            // The content lambda uses the crossfade's own state rather than gamePhase, so the
            // panel fading out keeps drawing its own phase during the 250 ms transition.
            Crossfade(
                targetState = gamePhase,
                animationSpec = tween(250),
                label = "game_screen",
            ) { screen ->
                when (screen) {
                    // Playback and input share one panel, so switching between them does not
                    // crossfade.
                    MemoryGamePhase.SHOWING_SEQUENCE, MemoryGamePhase.WAITING_INPUT -> GamePlayContent(
                        gameState = screen,
                        phase = phase,
                        sequence = sequence,
                        playerInput = playerInput,
                        highlightedIndex = highlightedIndex,
                        tappedIndex = tappedIndex,
                        showError = showError,
                        remainingMs = remainingMs,
                        onSymbolClick = { index ->
                            if (gamePhase == MemoryGamePhase.WAITING_INPUT) {
                                lastTapTime = System.currentTimeMillis()
                                tappedIndex = index
                                // The tap is appended first, so input.lastIndex is the position
                                // just answered; getOrNull returns null past the end, which counts
                                // as a mistake.
                                val input = playerInput + index
                                playerInput = input
                                if (sequence.getOrNull(input.lastIndex) != index) {
                                    showError = true
                                    gamePhase = MemoryGamePhase.GAME_OVER
                                } else if (input.size == sequence.size) {
                                    // Each completed phase adds its sequence length, so a 3-symbol
                                    // phase adds 3 points, and one trophy, as the phase-complete
                                    // panel shows. Both keep adding up across phases and across
                                    // play-again.
                                    earnedPoints += sequence.size
                                    earnedTrophies += 1
                                    gamePhase = MemoryGamePhase.PHASE_COMPLETE
                                }
                            }
                        },
                    )

                    // Shows the number of the phase just finished; phase is only advanced once the
                    // ad callback reports success.
                    MemoryGamePhase.PHASE_COMPLETE -> PhaseCompleteContent(
                        completedPhase = phase,
                        isLoading = isPhaseAdLoading,
                        errorMessage = errorMessage,
                        onContinue = {
                            isPhaseAdLoading = true
                            onShowAdBetweenPhases(context, phase, {
                                isPhaseAdLoading = false
                                phase += 1
                                // bestPhase follows the new phase, e.g. finishing phase 2 makes it
                                // 3.
                                if (phase > bestPhase) bestPhase = phase
                                showError = false
                                // startPhase clears the error and resets the input, so the next
                                // level starts clean.
                                startPhase(phase)
                            }) { message ->
                                isPhaseAdLoading = false
                                // The loading flag is cleared on failure too, so the Próxima fase
                                // button is enabled again for a retry.
                                errorMessage = message
                            }
                        },
                    )

                    // Reached by a wrong tap or by the timer running out; totals and bestPhase are
                    // kept here and only claimed through onExit or the exit dialog.
                    MemoryGamePhase.GAME_OVER -> GameOverContent(
                        phase = phase,
                        continuesUsed = continuesUsed,
                        adState = adState,
                        errorMessage = errorMessage,
                        onContinueWithAd = {
                            isRewardedAdLoading = true
                            onShowRewardedAdForContinue(context) { rewarded ->
                                isRewardedAdLoading = false
                                // A continue keeps the phase and the same sequence; only the input
                                // is cleared and the sequence is replayed. Nothing changes if the
                                // ad reports no reward.
                                if (rewarded) {
                                    continuesUsed += 1
                                    showError = false
                                    playerInput = emptyList()
                                    tappedIndex = -1
                                    gamePhase = MemoryGamePhase.SHOWING_SEQUENCE
                                }
                            }
                        },
                        onPlayAgain = {
                            phase = 1
                            continuesUsed = 0
                            showError = false
                            startPhase(1)
                        },
                        isLoading = isRewardedAdLoading || isClaiming,
                        onExit = { if (hasReward) claimRewards() else onBack() },
                        rewardClaimed = rewardClaimed,
                    )

                    // Shows totals that include all play-again rounds; OK leaves the screen
                    // through onBack.
                    MemoryGamePhase.REWARD -> RewardContent(
                        phase = phase,
                        points = earnedPoints,
                        trophies = earnedTrophies,
                        bestPhase = bestPhase,
                        onContinue = onBack,
                    )
                }
            }
        }
        Spacer(Modifier.height(ComposableLabelSpacing.large))
    }
}

@Composable
fun PhaseCompleteContent(
    completedPhase: Int,
    isLoading: Boolean,
    errorMessage: String?,
    onContinue: () -> Unit,
) {
    // Same first-frame trick as in GameOverContent, so the spring scale-in runs when the panel
    // appears.
    var visible by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        visible = true
    }

    AnimatedVisibility(
        visible = visible,
        enter = scaleIn(spring(dampingRatio = 0.5f)) + fadeIn(tween(200)),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(ComposableLabelSpacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text("🏆", fontSize = 40.sp)
            Text(
                text = stringResource(R.string.phase_label, completedPhase),
                color = AppColors.textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
            if (errorMessage != null) {
                Text(
                    text = errorMessage,
                    color = Color(0xFFEF4444),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                )
            }
            // Disabled while the ad is loading, so one tap cannot open two ads or advance two
            // phases.
            Button(onClick = onContinue, enabled = !isLoading) {
                Text("Próxima fase")
            }
        }
    }
}

@Composable
fun RewardContent(
    phase: Int,
    points: Int,
    trophies: Int,
    bestPhase: Int,
    onContinue: () -> Unit,
) {
    // Used for both the points and the trophy count.
    val gold = Color(0xFFFFD60A)
    var visible by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        visible = true
    }

    AnimatedVisibility(
        visible = visible,
        enter = scaleIn(spring(dampingRatio = 0.5f)) + fadeIn(tween(200)),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(ComposableLabelSpacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text("🎉", fontSize = 40.sp)
            Text(
                text = "+$points",
                color = gold,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            Text(
                text = "🏆 $trophies",
                color = gold,
                fontSize = 16.sp,
            )
            // Shows the highest phase reached, not the phase where the game ended.
            Text(
                text = stringResource(R.string.phase_label, bestPhase),
                color = AppColors.textSecondary,
                fontSize = 13.sp,
            )
            Button(onClick = onContinue) {
                Text("OK")
            }
        }
    }
}

@Composable
fun SequenceProgressBar(sequence: List<Int>, playerInput: List<Int>) {
    // Only empty before the first startPhase runs.
    if (sequence.isEmpty()) return

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // One segment per symbol, filled for each symbol already entered: with 5 symbols and 2
        // correct taps, the first 2 of 5 segments are filled.
        sequence.forEachIndexed { index, _ ->
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(4.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(if (index < playerInput.size) AppColors.accent else AppColors.surfaceVariant),
            )
        }
    }
}

@Composable
fun SymbolButton(
    index: Int,
    isHighlighted: Boolean,
    isTapped: Boolean,
    isError: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // index must be 0 to 3, since symbolColors and symbolNames have four entries each.
    val baseColor = symbolColors[index]

    // Highlight wins over tap, and tap over press: a highlighted button is fully opaque, the
    // tapped one 0.9 (1 on a mistake), a pressed one 0.75 and an idle one 0.25.
    val targetAlpha = when {
        isHighlighted -> 1f
        isTapped -> if (isError) 1f else 0.9f
        else -> if (isPressed) 0.75f else 0.25f
    }
    // Fading in faster (100 ms) while highlighted keeps each flash clear within the 600 ms
    // playback step.
    val alpha by animateFloatAsState(
        targetValue = targetAlpha,
        animationSpec = tween(if (isHighlighted) 100 else 200),
        label = "sym_alpha_$index",
    )
    // Highlighted or tapped buttons grow to 1.06; a press alone shrinks to 0.95.
    val scale by animateFloatAsState(
        targetValue = if (!isHighlighted && !isTapped) (if (isPressed) 0.95f else 1f) else 1.06f,
        animationSpec = spring(stiffness = 400f),
        label = "sym_scale_$index",
    )
    // On a mistake the tapped button is drawn in the error colour instead of its own.
    val tapColor = if (isError) Color(0xFFEF4444) else baseColor

    Box(
        modifier = modifier
            .aspectRatio(1f)
            .scale(scale)
            .clip(RoundedCornerShape(Shapes2.medium))
            .background(if (isTapped) tapColor.copy(alpha = alpha) else baseColor.copy(alpha = alpha))
            .border(
                width = if (!isHighlighted && !isTapped) 1.dp else 2.dp,
                color = if (!isTapped) baseColor.copy(alpha = if (isHighlighted) 1f else 0.4f) else tapColor,
                shape = RoundedCornerShape(Shapes2.medium),
            )
            .then(
                if (enabled) {
                    // The remembered interaction source is passed here, so the pressed state above
                    // only changes while the button is clickable. With no indication, the alpha
                    // and scale changes take the place of a ripple.
                    Modifier.clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
                } else {
                    Modifier
                },
            ),
        contentAlignment = Alignment.Center,
    ) {
        // Labels come from symbolNames by the same index as the colour.
        Text(
            text = symbolNames[index],
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }
}
