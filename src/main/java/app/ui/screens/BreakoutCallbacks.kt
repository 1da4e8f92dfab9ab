/*
 * Acts as one callback whose job is picked by mode. Mode 0 draws the breakout board from the
 * current state values: brick grid, paddle and ball. Mode 1 applies a minigame claim result. Any
 * other mode applies a failed rewarded-ad message. The four slots are reused with a different
 * meaning in each mode, so the secondary constructors place their arguments into the slots that
 * the matching branch of invoke reads.
 */
package app.ui.screens

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import com.pelranex.watchmoney.MinigameClaimResult
import com.pelranex.watchmoney.R

/**
 * Primary constructor: paddleX is typed Any because mode 2 stores a Context there, while modes 0
 * and 1 cast it to MutableState.
 */
class BreakoutCallbacks(
    val mode: Int,
    val bricks: MutableState<*>,
    val ballX: MutableState<*>,
    val paddleX: Any,
    val ballY: MutableState<*>
) : (Any?) -> Any? {

    /**
     * Fixes mode to 2 and puts the Context into the paddleX slot, where the else branch reads it
     * for the fallback string.
     */
    constructor(
        bricks: MutableState<*>,
        ballX: MutableState<*>,
        context: Context,
        ballY: MutableState<*>
    ) : this(2, bricks, ballX, context, ballY)

    /**
     * Reorders its arguments, so state3 becomes ballY and state4 becomes paddleX.
     */
    constructor(
        state: MutableState<*>,
        state2: MutableState<*>,
        state3: MutableState<*>,
        state4: MutableState<*>,
        mode: Int
    ) : this(mode, state, state2, state4, state3)

    override operator fun invoke(value: Any?): Any? {
        when (this.mode) {
            0 -> {
                // Each cast throws ClassCastException if the argument or a state value has the
                // wrong type for the mode.
                val drawScope = value as DrawScope
                val list = this.bricks.value as List<BreakoutBlock>
                val ballXValue = (this.ballX.value as Number).toFloat()
                val ballYValue = (this.ballY.value as Number).toFloat()
                val size: Size = drawScope.size
                val ballRadius = size.height * 0.018f
                val paddleXValue = ((this.paddleX as MutableState<*>).value as Number).toFloat()
                val paddleCenterY = size.height * 0.84400004f
                val paddleWidth = size.width * 0.3f
                val paddleHeight = size.height * 0.038f
                // Six columns with seven 6px gaps, 42 in all. At width 420 each brick is 63 wide,
                // and column 2 starts at (63+6)*2+6 = 144.
                val brickWidth = (size.width - 42f) / 6
                val brickHeight = size.height * 0.055f
                val bricksTop = size.height * 0.08f

                list.forEach { brick ->
                    if (brick.alive) {
                        val left = (brickWidth + 6f) * brick.col + 6f
                        val top = (6f + brickHeight) * brick.row + bricksTop
                        // Float ratio example with maxHits 3: 3 hits left gives 1.0 (green), 2
                        // gives 0.667, just under 0.67 (yellow), and 1 gives 0.333 (red).
                        val ratio = brick.hitsLeft.toFloat() / brick.maxHits
                        // Single-hit bricks are gold; others go green, yellow, red as they weaken
                        val color = when {
                            brick.maxHits == 1 -> Color(0xFFFFD60A)
                            ratio >= 0.67f -> Color(0xFF22C55E)
                            ratio >= 0.34f -> Color(0xFFEAB308)
                            else -> Color(0xFFEF4444)
                        }

                        // Translucent fill first, then a stronger 2px outline over the same
                        // rectangle.
                        drawScope.drawRoundRect(
                            color = color.copy(alpha = 0.22f),
                            topLeft = Offset(left, top),
                            size = Size(brickWidth, brickHeight),
                            cornerRadius = CornerRadius(8f)
                        )
                        drawScope.drawRoundRect(
                            color = color.copy(alpha = 0.85f),
                            topLeft = Offset(left, top),
                            size = Size(brickWidth, brickHeight),
                            cornerRadius = CornerRadius(8f),
                            style = Stroke(2f)
                        )
                    }
                }

                val baseColor = Color(0xFFFFD60A)
                // paddleX is the paddle's horizontal centre, and the pill shape is centred
                // vertically at 84.4% of the height.
                val paddleLeft = paddleXValue - paddleWidth / 2f
                val halfPaddleHeight = paddleHeight / 2f
                val paddleTop = paddleCenterY - halfPaddleHeight
                drawScope.drawRoundRect(
                    color = baseColor,
                    topLeft = Offset(paddleLeft, paddleTop),
                    size = Size(paddleWidth, paddleHeight),
                    cornerRadius = CornerRadius(halfPaddleHeight)
                )
                // Small white sheen over the upper-left half of the paddle.
                drawScope.drawRoundRect(
                    color = Color.White.copy(alpha = 0.35f),
                    topLeft = Offset(paddleLeft + 4f, paddleTop + 2f),
                    size = Size(paddleWidth * 0.5f, paddleHeight * 0.35f),
                    cornerRadius = CornerRadius(paddleHeight / 3f)
                )
                // A wider faint halo is drawn before the solid ball so the ball paints over it.
                drawScope.drawCircle(
                    color = Color(0xFFFFD60A).copy(alpha = 0.28f),
                    radius = ballRadius * 1.8f,
                    center = Offset(ballXValue, ballYValue)
                )
                drawScope.drawCircle(
                    color = Color(0xFFFFD60A),
                    radius = ballRadius,
                    center = Offset(ballXValue, ballYValue)
                )
                // The highlight is moved up and left by a quarter of the radius.
                val highlightOffset = ballRadius * 0.25f
                drawScope.drawCircle(
                    color = Color.White.copy(alpha = 0.55f),
                    radius = ballRadius * 0.4f,
                    center = Offset(ballXValue - highlightOffset, ballYValue - highlightOffset)
                )

                return Unit
            }
            1 -> {
                // The bricks slot is set to false whatever the result. On success ballX becomes
                // true and ballY becomes REWARD; on failure the message goes into paddleX.
                val result = value as MinigameClaimResult
                (this.bricks as MutableState<Any?>).value = false
                if (result.ok) {
                    Log.d("BREAKOUT_CLAIM", "claim success")
                    (this.ballX as MutableState<Any?>).value = true
                    (this.ballY as MutableState<Any?>).value = BrickGameState.REWARD
                } else {
                    Log.e("BREAKOUT_CLAIM", "claim failed: ${result.message}")
                    (this.paddleX as MutableState<Any?>).value = if (result.message.isBlank()) {
                        "Não foi possível salvar sua recompensa. Tente novamente."
                    } else {
                        result.message
                    }
                }

                return Unit
            }
            else -> {
                val message = value as String
                Log.w("MEMORY_AD_FLOW", "next phase rewarded failed message=$message")
                // Here bricks and ballX act as flags reset to false. ballY receives the message,
                // or the ad_flow_error string from the Context when the message is blank.
                writeBooleanState(this.bricks, false)
                (this.ballX as MutableState<Any?>).value = false
                (this.ballY as MutableState<Any?>).value = if (message.isBlank()) {
                    (this.paddleX as Context).getString(R.string.ad_flow_error)
                } else {
                    message
                }

                return Unit
            }
        }
    }
}
