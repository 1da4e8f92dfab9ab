package app.ui.screens

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.util.DisplayMetrics
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCanvas
import org.robolectric.shadows.ShadowLegacyBitmap
import org.robolectric.shadows.ShadowLegacyCanvas

/** What the player sees of a board drawn on a canvas: its circles, in the board's own pixels. */
fun AndroidComposeTestRule<*, ComponentActivity>.drawnCircles(): List<ShadowCanvas.CirclePaintHistoryEvent> {
    val view = activity.window.decorView
    val canvas = Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888))
    runOnUiThread { view.draw(canvas) }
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

/** Legacy bitmaps lack the overload that Compose's icons draw through; it goes to the one they have. */
@Implements(Bitmap::class)
class IconBitmapShadow : ShadowLegacyBitmap() {
    companion object {
        @JvmStatic @Implementation
        fun createBitmap(display: DisplayMetrics?, width: Int, height: Int, config: Bitmap.Config, hasAlpha: Boolean, colorSpace: ColorSpace): Bitmap =
            ShadowLegacyBitmap.createBitmap(width, height, config, hasAlpha, colorSpace)
    }
}
