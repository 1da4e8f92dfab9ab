/*
 * Runs a single-screen brick-breaking game in Compose and passes its results to callbacks supplied
 * by the caller. GoldenBreakoutGameScreen keeps all game state in remembered Compose state. It
 * builds each level from levelConfig through loadLevel, and moves the ball in a frame loop keyed
 * on loopToken, so each loadLevel call cancels the old loop and starts a new one. The gameState
 * value chooses what the board area shows: the canvas with its idle overlay, or one of the three
 * result panels defined above it. Ads between phases, revive ads and the reward claim all go
 * through caller callbacks that report success or an error string, and the screen changes its
 * state only when those callbacks fire.
 */
package app.ui.screens

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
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
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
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
import ui.color.AppColors
import ui.color.AppDimens
import ui.color.AppDimens2
import ui.color.AppShapes

/**
 * Shared highlight colour for titles, blocks and the paddle; it is public, so other code in the
 * package can use it as well.
 */
val accentColor = Color(0xFFFFD60A)

private val unusedAccentColor = Color(0x22FFD60A)

val zeroInt = 0

/**
 * Panel shown after the ball is lost. It offers a revive only while fewer than two have been used,
 * and the label counts what is left: revivesUsed 0 shows 2, and 1 shows 1. The revive button is
 * also disabled while a revive request is pending or when adState is anything other than
 * ScreenKind.THIRD. The claim button is disabled only while a claim is running.
 */
@Composable
fun BreakoutGameOverContent(
    level: Int,
    revivesUsed: Int,
    adState: BaseScreen,
    message: String?,
    continueInFlight: Boolean,
    onContinue: () -> Unit,
    onClaim: () -> Unit,
    claiming: Boolean
) {
    val compactLayout = revivesUsed < 2
    // show starts false and becomes true in the first effect run, so AnimatedVisibility sees a
    // change and plays the enter animation instead of starting out already visible.
    var show by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { show = true }
    // The content fades in over 300 ms while it slides up from one sixth of its own height below
    // its final position.
    AnimatedVisibility(
        visible = show,
        enter = fadeIn(tween(300)) + slideInVertically(tween(300, easing = FastOutSlowInEasing)) { it / 6 }
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(AppDimens2.spacingMedium)
        ) {
            Text(stringResource(R.string.breakout_game_over), color = accentColor, fontSize = 22.sp, fontWeight = FontWeight.Bold)
            Text(stringResource(R.string.breakout_reached_level, level), color = AppColors.textSecondary, fontSize = 13.sp)
            // message carries the error string from a failed revive or claim callback in the game
            // screen; null hides the line.
            if (message != null) {
                Text(message, color = Color(0xFFEF4444), fontSize = 12.sp, textAlign = TextAlign.Center)
            }
            if (compactLayout) {
                Button(onClick = onContinue, enabled = !continueInFlight && adState == ScreenKind.THIRD) {
                    Text(stringResource(R.string.breakout_continue_with_ad, 2 - revivesUsed))
                }
            }
            Button(onClick = onClaim, enabled = !claiming) {
                Text(stringResource(R.string.breakout_claim_rewards))
            }
        }
    }
}

/**
 * Panel shown when every block on a level has been destroyed. The next-phase button is disabled
 * while an ad request is pending, and the claim button is disabled while a claim is running; an
 * error from either request appears above them.
 */
@Composable
fun BreakoutPhaseCompleteContent(
    level: Int,
    points: Int,
    adLoading: Boolean,
    onNextPhase: () -> Unit,
    onClaim: () -> Unit,
    claiming: Boolean,
    message: String?
) {
    var show by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { show = true }
    AnimatedVisibility(
        visible = show,
        enter = scaleIn(spring(Spring.DampingRatioMediumBouncy)) + fadeIn(tween(200))
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(AppDimens2.spacingMedium)
        ) {
            Text(stringResource(R.string.breakout_phase_complete, level), color = accentColor, fontSize = 22.sp, fontWeight = FontWeight.Bold)
            if (message != null) {
                Text(message, color = Color(0xFFEF4444), fontSize = 12.sp, textAlign = TextAlign.Center)
            }
            Button(onClick = onNextPhase, enabled = !adLoading) {
                Text(stringResource(R.string.breakout_next_phase))
            }
            TextButton(onClick = onClaim, enabled = !claiming) {
                Text(stringResource(R.string.breakout_claim_rewards))
            }
        }
    }
}

/**
 * Final panel after a successful claim. It lists the points, trophies and completed-level count
 * that were sent, and its only action leaves through onBack.
 */
@Composable
fun BreakoutRewardContent(
    level: Int,
    points: Int,
    trophies: Int,
    completed: Int,
    onBack: () -> Unit
) {
    var show by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { show = true }
    AnimatedVisibility(
        visible = show,
        enter = scaleIn(spring(Spring.DampingRatioMediumBouncy)) + fadeIn(tween(200))
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(AppDimens2.spacingMedium)
        ) {
            Text(stringResource(R.string.breakout_reward_title), color = accentColor, fontSize = 22.sp, fontWeight = FontWeight.Bold)
            Text(stringResource(R.string.breakout_reward_points, points), color = AppColors.textSecondary, fontSize = 13.sp)
            Text(stringResource(R.string.breakout_reward_trophies, trophies), color = AppColors.textSecondary, fontSize = 13.sp)
            Text(stringResource(R.string.breakout_reward_completed, completed), color = AppColors.textSecondary, fontSize = 13.sp)
            Button(onClick = onBack) {
                Text(stringResource(R.string.common_back))
            }
        }
    }
}

/**
 * Hosts the whole game. Ad callbacks receive a success action and an error handler, and
 * onFinishLevel reports null on success or an error string. When onFinishLevel is null, a claim
 * only shows an error message.
 */
@Composable
fun GoldenBreakoutGameScreen(
    adState: BaseScreen,
    onBack: () -> Unit,
    onShowAdBetweenPhases: (Int, () -> Unit, (String) -> Unit) -> Unit,
    onShowRewardedAdForContinue: (() -> Unit, (String) -> Unit) -> Unit,
    onCreditPoints: (Int) -> Unit,
    onCreditTrophies: (String, Int, Int) -> Unit,
    onFinishLevel: ((String, Int, Int, Int, Int, (String?) -> Unit) -> Unit)?
) {
    // Canvas size in pixels, set by onSizeChanged. All geometry in loadLevel, the frame loop and
    // the drawing is a fraction of it, and it stays zero until the canvas is first laid out.
    var boardSize by remember { mutableStateOf(IntSize.Zero) }
    var gameState by remember { mutableStateOf(GameState.IDLE) }
    var level by remember { mutableStateOf(1) }
    var revivesUsed by remember { mutableStateOf(0) }
    // points rises by one for each destroyed block, and trophies and completed each rise by one
    // for each cleared level. loadLevel does not reset them, so a revive or a new level keeps the
    // run's totals.
    var points by remember { mutableStateOf(0) }
    var trophies by remember { mutableStateOf(0) }
    var completed by remember { mutableStateOf(0) }
    // claimed stops any further claim after one succeeds, and claiming stops new claims while one
    // is pending.
    var claimed by remember { mutableStateOf(false) }
    var claiming by remember { mutableStateOf(false) }
    // Identifier for this run, kept across recompositions; it is logged with each claim and passed
    // to onFinishLevel.
    val breakoutRunId = remember { UUID.randomUUID().toString() }
    // continueInFlight and adAoading guard the revive and next-phase requests, so a second tap
    // cannot start another ad while one is pending.
    var continueInFlight by remember { mutableStateOf(false) }
    var adLoading by remember { mutableStateOf(false) }
    var phaseAdShown by remember { mutableStateOf(false) }
    var message by remember { mutableStateOf<String?>(null) }
    var showExitDialog by remember { mutableStateOf(false) }
    // bumped on every level load so the game loop restarts
    var loopToken by remember { mutableStateOf(0) }
    // Ball position and velocity in canvas pixels. Velocities are per 60 Hz frame, and the loop
    // scales them by the measured frame time.
    var ballX by remember { mutableStateOf(0f) }
    var ballY by remember { mutableStateOf(0f) }
    var ballVx by remember { mutableStateOf(0f) }
    var ballVy by remember { mutableStateOf(0f) }
    // Centre x of the paddle; touch handling keeps it clamped between 0 and the board width.
    var paddleX by remember { mutableStateOf(0f) }
    // The list is replaced as a whole on each hit, so Compose sees a new value and redraws the
    // board.
    var blocks by remember { mutableStateOf<List<BreakoutBlock>>(emptyList()) }

    // Resets blocks, paddle and ball for a level and returns to IDLE, so play resumes only on the
    // next touch. It does nothing while the board has no size, which is why the first load waits
    // for the canvas. Each call bumps loopToken, which restarts the frame loop with a fresh frame
    // timer.
    fun loadLevel(levelNumber: Int) {
        val w = boardSize.width.toFloat()
        val h = boardSize.height.toFloat()
        if (w == 0f || h == 0f) return
        val cfg = levelConfig(levelNumber)
        blocks = buildList {
            // Each row has six columns, and every block starts with its full hit count. The fixed
            // 6 must match the w / 6 block width used in the loop and in the drawing.
            for (row in 0 until cfg.rows) {
                for (col in 0 until 6) {
                    add(BreakoutBlock(col, row, cfg.maxHitsPerBlock, cfg.maxHitsPerBlock, true))
                }
            }
        }
        // cfg.speedFraction is a fraction of board height per 60 Hz frame. With h = 1000 at level 1
        // that is 0.009 × 1000 = 9 px per frame, with vx = 4.05 and the ball heading up.
        val speed = cfg.speedFraction * h
        paddleX = w / 2f
        ballX = w / 2f
        // Places the ball 4 px above the paddle top. With h = 1000 the paddle top is at about 844
        // and the radius is 18, so ballY is about 822.
        ballY = 0.84400004f * h - h * 0.018f - 4f
        ballVx = 0.45f * speed
        ballVy = -speed
        gameState = GameState.IDLE
        loopToken += 1
    }

    // Sends the accumulated rewards once. highest is the current level, raised to at least 1.
    fun claimRewards() {
        if (claimed || claiming) return
        val trophiesToClaim = trophies
        val highest = level.coerceAtLeast(1)
        Log.d(
            "BREAKOUT_CLAIM",
            "claim clicked points=$points trophies=$trophiesToClaim highest=$highest completed=$completed run=$breakoutRunId"
        )
        // When nothing has been earned (no points, trophies or completed levels, and still on
        // level 1), only a local message is shown and no callback runs.
        if (points <= 0 && trophies <= 0 && completed <= 0 && level <= 1) {
            message = "Nenhuma recompensa acumulada ainda."
        } else if (onFinishLevel == null) {
            message = "Sistema de recompensa indisponível."
        } else {
            // Closing the exit dialog and clearing message before the call means the next message
            // shown comes from this claim's result.
            claiming = true
            message = null
            showExitDialog = false
            // On null the run is marked claimed and the screen switches to the reward panel. On an
            // error the message is shown and claiming goes back to false, so the player can try
            // again.
            onFinishLevel(breakoutRunId, points, trophiesToClaim, highest, completed) { error ->
                claiming = false
                if (error == null) {
                    claimed = true
                    gameState = GameState.REWARD
                } else {
                    message = error
                }
            }
        }
    }

    // Asks for confirmation only when leaving would lose progress, meaning any points, trophies,
    // completed levels or a level above 1, and only before a claim has succeeded.
    fun requestExit() {
        if (gameState != GameState.REWARD && (points > 0 || trophies > 0 || completed > 0 || level > 1)) {
            showExitDialog = true
        } else {
            onBack()
        }
    }

    // Clears any leftover message whenever a claim starts, including a claim started from the
    // result panels.
    LaunchedEffect(claiming) {
        if (claiming) message = null
    }

    // This runs again whenever boardSize changes, but only builds level 1 while no board exists yet.
    // The first run sees IntSize.Zero and loads nothing until the canvas reports its size.
    LaunchedEffect(boardSize) { if (blocks.isEmpty()) loadLevel(1) }

    // The frame loop keeps waiting for frames in every state, but it moves the ball only during
    // PLAYING. It is cancelled and started again whenever loadLevel changes loopToken.
    LaunchedEffect(loopToken) {
        var lastFrame = 0L
        while (true) {
            val now = withFrameMillis { it }
            // dt is the frame time measured in 60 Hz frames. The gap is clamped to 1–32 ms, so a
            // stall cannot move the ball far: 16 ms gives about 0.96, and a 50 ms gap is cut to 32
            // ms and gives about 1.92. The first frame of each loop uses 1.
            val dt = if (lastFrame == 0L) 1f else (now - lastFrame).coerceIn(1L, 32L) / 16.6667f
            lastFrame = now
            // lastFrame is updated before this check, so the first playing frame after an idle
            // pause measures one frame, not the whole pause.
            if (gameState != GameState.PLAYING) continue
            val w = boardSize.width.toFloat()
            val h = boardSize.height.toFloat()
            if (w == 0f || h == 0f) continue
            // r is the ball radius used in the drawing, and it also serves as the paddle thickness
            // in the hit test below.
            val r = h * 0.018f
            ballX += ballVx * dt
            ballY += ballVy * dt
            // The side and top walls force the sign of the velocity instead of negating it, so a
            // ball that is still past a wall on the next frame cannot flip back outward. There is
            // no bottom wall.
            if (ballX - r < 0f) { ballX = r; ballVx = abs(ballVx) }
            if (ballX + r > w) { ballX = w - r; ballVx = -abs(ballVx) }
            if (ballY - r < 0f) { ballY = r; ballVy = abs(ballVy) }
            val paddleTop = h * 0.844f
            val halfPaddle = w * 0.11f
            // A paddle hit counts only while the ball moves down, with its bottom inside a band
            // from the paddle top to one paddle thickness plus one radius below it. Its centre
            // must also be within the paddle's 0.22 w width, which matches the drawing.
            if (ballVy > 0f && ballY + r >= paddleTop && ballY + r <= paddleTop + h * 0.018f + r &&
                ballX in (paddleX - halfPaddle)..(paddleX + halfPaddle)
            ) {
                ballY = paddleTop - r
                // offset maps the hit point to a value from -1 to 1 across the paddle and sets vx
                // from the current vertical speed. With w = 500 the half width is 55, so a hit
                // 27.5 px right of centre gives offset 0.5 and vx = 0.5 × |vy|. A centre hit sends
                // the ball straight up.
                val offset = ((ballX - paddleX) / halfPaddle).coerceIn(-1f, 1f)
                ballVx = abs(ballVy) * offset
                ballVy = -abs(ballVy)
            }
            // This layout must match the drawing. With w = 600 each block is 96 px wide with a 4
            // px gap, so column 0 starts at 2 and column 5 starts at 502 and ends at 598. Rows are
            // 3.5% of the height tall with 4 px gaps, starting 6 px from the top.
            val bw = w / 6f - 4f
            val bh = h * 0.035f
            // Only the first live block that overlaps the ball's bounding square is hit in a
            // frame. The bounce reverses only vy, whichever side of the block was struck.
            val hitIndex = blocks.indexOfFirst { block ->
                val left = block.col * (bw + 4f) + 2f
                val top = block.row * (bh + 4f) + 6f
                block.alive && ballX + r > left && ballX - r < left + bw && ballY + r > top && ballY - r < top + bh
            }
            if (hitIndex >= 0) {
                val block = blocks[hitIndex]
                ballVy = -ballVy
                val hitsLeft = block.hitsLeft - 1
                // A block with no hits left is replaced by a dead one with hitsLeft 0; otherwise
                // it stays alive with one fewer hit. A point is earned only when a block dies, not
                // for every hit.
                blocks = blocks.toMutableList().also {
                    it[hitIndex] = if (hitsLeft <= 0) BreakoutBlock(block.col, block.row, 0, block.maxHits, false) else BreakoutBlock(block.col, block.row, hitsLeft, block.maxHits, true)
                }
                if (hitsLeft <= 0) points += 1
            }
            // Losing is checked first. Once the whole ball is below the board the state changes,
            // and continue skips the cleared check for this frame. Later frames skip the physics
            // because the state is no longer PLAYING.
            if (ballY - r > h) {
                gameState = GameState.GAME_OVER
                continue
            }
            // Clearing the last block adds one trophy and one completed level and stops play. The
            // loop keeps running but does nothing until loadLevel replaces it.
            if (blocks.none { it.alive }) {
                trophies += 1
                completed += 1
                gameState = GameState.PHASE_COMPLETE
            }
        }
    }

    // System back goes through requestExit, so unclaimed progress brings up the exit dialog
    // instead of leaving at once.
    BackHandler { requestExit() }

    // The confirm button claims the rewards, and a successful claim moves the screen to the reward
    // panel. Cancel only closes the dialog, and play stays in whatever state it was in.
    if (showExitDialog) {
        AlertDialog(
            onDismissRequest = { showExitDialog = false },
            confirmButton = {
                TextButton(onClick = ::claimRewards, enabled = !claiming) {
                    Text(stringResource(R.string.breakout_exit_claim))
                }
            },
            dismissButton = {
                TextButton(onClick = { showExitDialog = false }) {
                    Text(stringResource(R.string.common_cancel))
                }
            },
            title = { Text(stringResource(R.string.breakout_exit_title)) },
            text = { Text(stringResource(R.string.breakout_exit_message)) },
            shape = RoundedCornerShape(AppShapes.cornerLarge),
            containerColor = AppColors.dialogSurface
        )
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
            .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Top + WindowInsetsSides.Bottom))
            .padding(horizontal = AppDimens.screenPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(AppDimens2.spacingLarge))
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Box(
                Modifier
                    .size(40.dp)
                    .clip(RoundedCornerShape(AppShapes.cornerSmall))
                    .background(AppColors.buttonBackground)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { requestExit() }
                    ),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    Icons.Filled.Close,
                    stringResource(R.string.common_close),
                    modifier = Modifier.size(20.dp),
                    tint = AppColors.iconTint
                )
            }
            Spacer(Modifier.width(AppDimens2.spacingMedium))
            Column(Modifier.weight(1f)) {
                Text(
                    stringResource(R.string.breakout_game_over_title),
                    color = AppColors.textPrimary,
                    fontSize = 19.sp,
                    fontWeight = FontWeight.Bold
                )
                // The subtitle shows the level and the live block count only while playing with
                // blocks left; every other state shows the level hint.
                val remainingBlocks = blocks.count { it.alive }
                val subtitle = if (remainingBlocks > 0 && gameState == GameState.PLAYING) {
                    stringResource(R.string.breakout_level_blocks, level, remainingBlocks)
                } else {
                    stringResource(R.string.breakout_new_hint, level)
                }
                Text(subtitle, color = AppColors.textSecondary, fontSize = 13.sp)
            }
        }
        Spacer(Modifier.height(AppDimens2.spacingMedium))
        // The game-over and phase-complete panels show message themselves, so it appears here only
        // in the other states.
        if (message != null && gameState != GameState.GAME_OVER && gameState != GameState.PHASE_COMPLETE) {
            Text(
                message ?: "",
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFFEF4444),
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(AppDimens2.spacingSmall))
        }
        Box(Modifier.fillMaxWidth().weight(1f)) {
            when (gameState) {
                GameState.IDLE, GameState.PLAYING -> {
                    // The canvas exists only in IDLE and PLAYING. Its onSizeChanged updates
                    // boardSize, which in turn triggers the first level load.
                    Canvas(
                        Modifier
                            .fillMaxSize()
                            .onSizeChanged { boardSize = it }
                            .pointerInput(Unit) {
                                // Each touch starts play if the game is idle and moves the paddle
                                // centre to the finger's x, clamped to the board. Dragging keeps
                                // the paddle under the finger and consumes the moves.
                                awaitEachGesture {
                                    val down = awaitFirstDown()
                                    if (gameState == GameState.IDLE) gameState = GameState.PLAYING
                                    paddleX = down.position.x.coerceIn(0f, boardSize.width.toFloat())
                                    drag(down.id) { change ->
                                        paddleX = change.position.x.coerceIn(0f, boardSize.width.toFloat())
                                        change.consume()
                                    }
                                }
                            }
                    ) {
                        val w = size.width
                        val h = size.height
                        val bw = w / 6f - 4f
                        val bh = h * 0.035f
                        for (block in blocks) {
                            if (!block.alive) continue
                            // Block alpha follows the hits left, capped at three: one hit gives
                            // 0.6, two give 0.8 and three give 1.0. Positions use the same
                            // formulas as the collision code.
                            drawRoundRect(
                                color = accentColor.copy(alpha = 0.4f + 0.2f * block.hitsLeft.coerceAtMost(3)),
                                topLeft = Offset(block.col * (bw + 4f) + 2f, block.row * (bh + 4f) + 6f),
                                size = Size(bw, bh),
                                cornerRadius = CornerRadius(4f)
                            )
                        }
                        // These sizes must agree with the frame loop: a width of 0.22 w matches
                        // halfPaddle of 0.11 w, and both the paddle height and the ball radius are
                        // 0.018 h.
                        val paddleWidth = w * 0.22f
                        drawRoundRect(
                            color = accentColor,
                            topLeft = Offset(paddleX - paddleWidth / 2f, h * 0.844f),
                            size = Size(paddleWidth, h * 0.018f),
                            cornerRadius = CornerRadius(8f)
                        )
                        drawCircle(color = Color.White, radius = h * 0.018f, center = Offset(ballX, ballY))
                    }
                    // The overlay shows before the first touch and again after each loadLevel,
                    // because loadLevel returns the game to IDLE.
                    if (gameState == GameState.IDLE) {
                        Box(
                            Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f)),
                            contentAlignment = Alignment.Center
                        ) {
                            Column(
                                horizontalAlignment = Alignment.CenterHorizontally,
                                verticalArrangement = Arrangement.spacedBy(AppDimens2.spacingMedium)
                            ) {
                                Text("🧱", fontSize = 44.sp)
                                Text(
                                    stringResource(R.string.breakout_complete_phase_title),
                                    color = accentColor,
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.Bold
                                )
                                Text(
                                    stringResource(R.string.breakout_continue_hint),
                                    color = AppColors.textSecondary,
                                    fontSize = 13.sp,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                }
                GameState.PHASE_COMPLETE -> {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        BreakoutPhaseCompleteContent(
                            level,
                            points,
                            adLoading,
                            onNextPhase = {
                                if (!adLoading) {
                                    adLoading = true
                                    message = null
                                    // On success the level is incremented before loadLevel runs,
                                    // so the board is rebuilt for the new level and waits in IDLE.
                                    // On an error adLoading is cleared and the message appears in
                                    // the panel.
                                    onShowAdBetweenPhases(level, {
                                        adLoading = false
                                        phaseAdShown = true
                                        level += 1
                                        loadLevel(level)
                                    }, { error ->
                                        adLoading = false
                                        message = error
                                    })
                                }
                            },
                            onClaim = ::claimRewards,
                            claiming = claiming,
                            message = message
                        )
                    }
                }
                GameState.GAME_OVER -> {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        BreakoutGameOverContent(
                            level,
                            revivesUsed,
                            adState,
                            message,
                            continueInFlight,
                            onContinue = {
                                if (!continueInFlight) {
                                    continueInFlight = true
                                    message = null
                                    // A successful revive rebuilds the current level from scratch
                                    // with all blocks restored and counts one revive. Points,
                                    // trophies and completed levels carry over.
                                    onShowRewardedAdForContinue({
                                        continueInFlight = false
                                        revivesUsed += 1
                                        loadLevel(level)
                                    }, { error ->
                                        continueInFlight = false
                                        message = error
                                    })
                                }
                            },
                            onClaim = ::claimRewards,
                            claiming = claiming
                        )
                    }
                }
                GameState.REWARD -> {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        // Reached only after claimRewards gets a null result, so the totals shown
                        // here are the ones that were sent.
                        BreakoutRewardContent(level, points, trophies, completed, onBack)
                    }
                }
            }
        }
        Spacer(Modifier.height(AppDimens2.spacingLarge))
    }
}

/**
 * Derives rows, hits per block and speed from the level number. Levels 1–5 give 3 rows, level 6
 * gives 4, and level 46 onward reaches the cap of 12. Blocks take 1 hit through level 10, 2
 * through level 25 and 3 after that. Speed starts at 0.009 of the board height per frame and rises
 * by 0.00025 per level, reaching the 0.022 cap at level 53.
 */
fun levelConfig(level: Int): BreakoutPhaseConfig {
    // one more row every five levels, capped at twelve
    var rows = (level - 1) / 5 + 3
    if (rows > 12) {
        rows = 12
    }
    val hits = if (level <= 10) 1 else if (level <= 25) 2 else 3
    val speed = ((level - 1) * 0.00025f + 0.009f).coerceAtMost(0.022f)
    return BreakoutPhaseConfig(rows, hits, speed)
}
