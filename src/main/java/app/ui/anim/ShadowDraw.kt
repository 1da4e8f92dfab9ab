/*
 * ShadowDraw paints a soft glow around the bounds of a DrawScope. It receives that scope as its
 * invoke argument, which is how glowPulse uses it with drawBehind. The glow comes from a framework
 * Paint shadow layer, not from a visible fill.
 */
package app.ui.anim

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.graphics.Paint as ComposePaint

class ShadowDraw(
    val shadowRadius: Dp,
    val shadowColor: Color,
    val shadowAlpha: Float,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val drawScope = p1 as Any
        val drawScopeObj = drawScope as DrawScope
        var canvas = drawScopeObj.drawContext.canvas
        var paint = ComposePaint()
        val frameworkPaint = paint.asFrameworkPaint()
        frameworkPaint.setAntiAlias(true)
        // The fill is transparent, so only the shadow layer shows. Its zero offsets spread the
        // glow evenly on all sides, and corners use half the blur radius: 16 px gives 8 px
        // corners.
        frameworkPaint.setColor(android.graphics.Color.TRANSPARENT)
        frameworkPaint.setShadowLayer(
            with(drawScopeObj) { shadowRadius.toPx() },
            0.0f,
            0.0f,
            shadowColor.copy(alpha = shadowAlpha).toArgb(),
        )
        canvas.drawRoundRect(
            left = 0.0f,
            top = 0.0f,
            right = drawScopeObj.size.width,
            bottom = drawScopeObj.size.height,
            radiusX = with(drawScopeObj) { shadowRadius.toPx() } / 2,
            radiusY = with(drawScopeObj) { shadowRadius.toPx() } / 2,
            paint = paint,
        )
    }
}
