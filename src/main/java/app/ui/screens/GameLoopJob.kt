/*
 * Advances a breakout game about every 16 ms while the state is PLAYING, using ball, paddle, block
 * and score state shared with the UI. Geometry is recomputed each frame as fractions of the board
 * size. Each frame moves the ball, bounces it off walls, paddle and blocks, then stores it, sets
 * GAME_OVER when it falls below the board, or pays the level reward and sets PHASE_COMPLETE once
 * no block is alive.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.delay
import kotlin.math.abs
import kotlin.math.sqrt

suspend fun GameLoopJob(
    gameState: MutableState<BrickGameState>,
    boardSize: MutableState<IntSize>,
    ballX: MutableState<Float>,
    ballVelocityX: MutableState<Float>,
    ballY: MutableState<Float>,
    ballVelocityY: MutableState<Float>,
    paddleX: State<Float>,
    currentLevel: MutableState<Int>,
    blocks: MutableState<List<BreakoutBlock>>,
    score: MutableState<Int>,
    coins: MutableState<Int>,
    completedLevels: MutableState<Int>
) {
    while (true) {
        delay(16)

        // The loop keeps running instead of returning, so play resumes as soon as the state is set
        // back to PLAYING.
        if (gameState.value != BrickGameState.PLAYING) {
            continue
        }

        val w = boardSize.value.width.toFloat()
        val h = boardSize.value.height.toFloat()

        if (w == 0f || h == 0f) continue

        val radius = h * 0.018f
        val paddleWidth = w * 0.3f
        val paddleHeight = h * 0.038f
        val blockHeight = h * 0.055f
        // Six columns with 6-unit gaps at both edges and between them, seven gaps in all: a
        // 420-wide board gives (420 - 42) / 6 = 63 per block.
        val blockWidth = (w - 7 * 6f) / 6
        val paddleY = h * 0.844f
        val blocksTopY = h * 0.08f

        var bx = ballX.value
        var by = ballY.value
        var vx = ballVelocityX.value
        var vy = ballVelocityY.value

        bx += vx
        by += vy

        if (bx - radius < 0f) {
            bx = radius
            vx = abs(vx)
        }

        if (bx + radius > w) {
            bx = w - radius
            vx = -abs(vx)
        }

        if (by - radius < 0f) {
            by = radius
            vy = abs(vy)
        }

        val paddleLeft = paddleX.value - paddleWidth / 2
        val paddleRight = paddleX.value + paddleWidth / 2

        // Only a ball moving downward can hit the paddle, so it cannot be caught again on its way
        // up.
        if (by + radius >= paddleY - paddleHeight / 2 &&
            by - radius <= paddleY + paddleHeight / 2 &&
            bx >= paddleLeft &&
            bx <= paddleRight &&
            vy > 0f
        ) {
            by = paddleY - paddleHeight / 2 - radius
            vy = -abs(vy)

            val speed = levelConfig(currentLevel.value).ballSpeed * h
            // This is -1 at the paddle's left edge, 0 at its center and 1 at its right edge; the
            // farther from center, the steeper the bounce.
            val hitPosition = (bx - paddleX.value) / (paddleWidth / 2)

            vx = hitPosition * speed * 1.3f

            // Rescales the velocity to the level speed so that only the direction changes: a
            // center hit goes straight up at full speed.
            val length = sqrt(vx * vx + vy * vy)

            if (length > 0f) {
                vx = vx / length * speed
                vy = -abs(vy / length * speed)
            }
        }

        val updatedBlocks = blocks.value.toMutableList()
        var hitOneBlock = false

        updatedBlocks.forEachIndexed { index, block ->
            if (!block.alive) return@forEachIndexed

            val left = 6f + block.col * (blockWidth + 6f)
            val top = blocksTopY + block.row * (blockHeight + 6f)
            val right = left + blockWidth
            val bottom = top + blockHeight

            val touchesBlock =
                bx + radius >= left &&
                        bx - radius <= right &&
                        by + radius >= top &&
                        by - radius <= bottom

            if (!touchesBlock) return@forEachIndexed

            // Blocks are rebuilt rather than mutated; a block that reaches zero hits stays in the
            // list but is marked not alive.
            val newHits = block.hitsLeft - 1

            updatedBlocks[index] = BreakoutBlock(
                col = block.col,
                row = block.row,
                hitsLeft = newHits,
                maxHits = block.maxHits,
                alive = newHits > 0
            )

            // Every touched block takes damage, but only the first one deflects the ball
            if (hitOneBlock) return@forEachIndexed

            hitOneBlock = true

            val hitLeft = abs((bx + radius) - left)
            val hitRight = abs((left + blockWidth) - (bx - radius))
            val hitTop = abs((by + radius) - top)
            val hitBottom = abs((top + blockHeight) - (by - radius))

            // The side with the smallest overlap counts as the side that was hit; on a tie, the
            // first branch listed wins.
            when (minOf(hitLeft, hitRight, hitTop, hitBottom)) {
                hitLeft -> {
                    vx = -abs(vx)
                    bx = left - radius
                }

                hitRight -> {
                    vx = abs(vx)
                    bx = right + radius
                }

                hitTop -> {
                    vy = -abs(vy)
                    by = top - radius
                }

                hitBottom -> {
                    vy = abs(vy)
                    by = bottom + radius
                }
            }
        }

        if (hitOneBlock) {
            blocks.value = updatedBlocks
        }

        val aliveBlocks = blocks.value.filter { it.alive }

        if (aliveBlocks.isNotEmpty()) {
            // On GAME_OVER the ball values are not written, so the last stored position remains.
            if (by - radius > h) {
                gameState.value = BrickGameState.GAME_OVER
            } else {
                // Keeps a ball from moving only sideways forever: it is sent upward at no less
                // than half the level speed, based on the last stored vertical speed.
                if (vy == 0f) {
                    val speed = levelConfig(currentLevel.value).ballSpeed * h
                    vy = -abs(ballVelocityY.value).coerceAtLeast(speed * 0.5f)
                }

                ballX.value = bx
                ballY.value = by
                ballVelocityX.value = vx
                ballVelocityY.value = vy
            }
            continue
        }

        val levelNumber = currentLevel.value

        // Rewards repeat every 100 levels: level 105 maps to cycle 5 and scores 1, while level 100
        // maps to cycle 100 and scores 19.
        val cycle = ((levelNumber - 1) % 100) + 1

        val baseScore = when {
            cycle <= 10 -> 1
            cycle <= 20 -> 3
            cycle <= 30 -> 5
            cycle <= 40 -> 7
            cycle <= 50 -> 9
            cycle <= 60 -> 11
            cycle <= 70 -> 13
            cycle <= 80 -> 15
            cycle <= 90 -> 17
            else -> 19
        }

        score.value += baseScore
        coins.value += 5
        completedLevels.value += 1

        ballX.value = bx
        ballY.value = by
        ballVelocityX.value = vx
        ballVelocityY.value = vy

        gameState.value = BrickGameState.PHASE_COMPLETE
    }
}
