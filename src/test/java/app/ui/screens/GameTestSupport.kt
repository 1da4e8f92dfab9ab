package app.ui.screens

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.util.DisplayMetrics
import android.view.View
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import kotlin.math.abs
import kotlin.math.sign
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCanvas
import org.robolectric.shadows.ShadowLegacyBitmap
import org.robolectric.shadows.ShadowLegacyCanvas

/** What the player sees of a board drawn on a canvas: its circles, in the board's own pixels. */
fun View.drawnCircles(): List<ShadowCanvas.CirclePaintHistoryEvent> {
    val canvas = Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))
    draw(canvas)
    val shadow = Shadow.extract<ShadowLegacyCanvas>(canvas)
    return (0 until shadow.circlePaintHistoryCount).map { shadow.getDrawnCircle(it) }
}

/** Reads the memory game's sequence off the screen as a player does: the lit button grows a little. */
fun ComposeTestRule.watchSequence(): List<Int> {
    val samples = mutableListOf<List<Float>>()
    while (onAllNodesWithText("Sua vez!").fetchSemanticsNodes().isEmpty()) {
        samples += symbolNames.map { onNodeWithText(it, useUnmergedTree = true).fetchSemanticsNode().boundsInRoot.width }
        mainClock.advanceTimeBy(50)
    }
    mainClock.advanceTimeBy(300)
    val base = symbolNames.indices.map { i -> samples.minOf { it[i] } }
    val lit = samples.map { w -> w.indices.singleOrNull { w[it] > base[it] * 1.03f } }
    return lit.filterIndexed { i, symbol -> symbol != null && (i == 0 || lit[i - 1] == null) }.map { it!! }
}

/** Where the dodge player stands for the lowest bolt still coming: far from it, or under it. */
val dodge = { boltX: Float, width: Float -> if (boltX < width / 2) width else 0f }
val standUnder = { boltX: Float, _: Float -> boltX }

/**
 * Plays the current dodge phase by what is drawn (player 14 dp across, bolts 10 dp), dragging the
 * player where [targetFor] says, until [playingHint] leaves the board.
 */
fun ComposeTestRule.playDodgePhase(board: View, playingHint: String, targetFor: (boltX: Float, width: Float) -> Float) {
    val dp = board.resources.displayMetrics.density
    while (onAllNodesWithText(playingHint).fetchSemanticsNodes().isNotEmpty()) {
        val circles = board.drawnCircles()
        val player = circles.firstOrNull { it.radius == 14 * dp } ?: break
        val width = onRoot().fetchSemanticsNode().size.width.toFloat()
        circles.filter { it.radius == 10 * dp && it.centerY < player.centerY + 24 * dp && it.centerY > player.centerY - 160 * dp }
            .maxByOrNull { it.centerY }
            ?.let { bolt ->
                // One drag past the touch slop, then the rest of the distance.
                val dx = targetFor(bolt.centerX, width).coerceIn(14 * dp, width - 14 * dp) - player.centerX
                val at = onNodeWithText(playingHint).fetchSemanticsNode().boundsInRoot.center
                if (abs(dx) >= 1f) onRoot().performTouchInput {
                    down(at)
                    moveBy(Offset(sign(dx) * (viewConfiguration.touchSlop + 1f), 0f))
                    moveBy(Offset(dx - sign(dx), 0f))
                    up()
                }
            }
        mainClock.advanceTimeBy(80)
    }
    mainClock.advanceTimeBy(500)
}

/**
 * Touches the breakout board at [touchY] to start, then moves the paddle every few frames by where
 * the ball (its only circle) is seen, until it leaves the board. [paddleFor] gets the ball, its previous place
 * and the board size, in board pixels; the board starts at [left] in the root.
 */
fun ComposeTestRule.playBreakout(
    board: View,
    left: Float,
    touchY: Float,
    paddleFor: (ball: Offset, previous: Offset, width: Float, height: Float) -> Float?,
) {
    fun ball() = board.drawnCircles().singleOrNull()
    val width = onRoot().fetchSemanticsNode().size.width - 2 * left
    val first = ball()!!
    val height = first.radius / 0.018f
    var previous = Offset(first.centerX, first.centerY)
    var step = 32L
    onRoot().performTouchInput { down(Offset(left + previous.x, touchY)) }
    while (true) {
        mainClock.advanceTimeBy(step)
        val ball = ball()?.let { Offset(it.centerX, it.centerY) } ?: break
        paddleFor(ball, previous, width, height)?.let { x -> onRoot().performTouchInput { moveTo(Offset(left + x, touchY)) } }
        // Looks less often while the ball is far from the paddle.
        step = when {
            ball.y > previous.y && ball.y > 0.55f * height -> 32L
            ball.y < 0.4f * height -> 240L
            else -> 96L
        }
        previous = ball
    }
    onRoot().performTouchInput { up() }
    mainClock.advanceTimeBy(500)
}

/** Keeps the breakout paddle on the far side from the ball, so the ball falls off the board. */
val missTheBall = { ball: Offset, _: Offset, width: Float, _: Float -> if (ball.x < width / 2) width else 0f }

/** Legacy bitmaps lack the overload that Compose's icons draw through; it goes to the one they have. */
@Implements(Bitmap::class)
class IconBitmapShadow : ShadowLegacyBitmap() {
    companion object {
        @JvmStatic @Implementation
        fun createBitmap(display: DisplayMetrics?, width: Int, height: Int, config: Bitmap.Config, hasAlpha: Boolean, colorSpace: ColorSpace): Bitmap =
            ShadowLegacyBitmap.createBitmap(width, height, config, hasAlpha, colorSpace)
    }
}
