/*
 * Draws one frame of a progress-driven burst: trigger's value moves each item from its start by
 * its travel, with positions given as fractions of the canvas size. Mode 0 draws rotating, fading
 * confetti shapes, and any other mode draws fading circles.
 */
package app.ui.anim

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.pelranex.watchmoney.Particle

@Suppress("UNCHECKED_CAST")
private fun DrawScope.LoadingDotsDrawer(payload: List<Any>, trigger: State<Float>, mode: Int) {
    val cv = size.width; val ch = size.height
    when (mode) {
        0 -> {
            for (dot in payload as List<ConfettiPiece>) {
                val v = trigger.value.coerceIn(0f, 1f)
                // For example, width 1000, centerX 0.5 and colTravel 0.2 at v 0.5 give px 600.
                val px = cv * (dot.centerX + dot.colTravel * v)
                val py = ch * (dot.centerY + dot.rowTravel * v)
                // Fading runs 1.4 times faster than movement, so a piece is fully transparent and
                // skipped from v of about 0.71 onward.
                val alpha = (1f - v * 1.4f).coerceIn(0f, 1f)
                if (alpha <= 0f) continue
                val spinAngle = dot.tumble * v * 360f + dot.originAngle
                val cFaded = dot.fill.copy(alpha = alpha)
                val loc = Offset(px, py)
                val canvas = drawContext.canvas
                val bounds = drawContext.size
                // The rotation is applied inside save/restore so it does not carry over to the
                // next piece, even if drawing throws.
                canvas.save()
                try {
                    drawContext.transform.rotate(spinAngle, loc)
                    val hw = dot.radius / 2
                    when (dot.spin) {
                        // The rectangle is radius wide and half as tall, offset so that it is
                        // centered on the location.
                        0 -> drawRect(cFaded, Offset(px - hw, py - dot.radius / 4), Size(dot.radius, hw))
                        1 -> drawCircle(cFaded, hw, loc)
                        else -> {
                            val p = Path().apply {
                                moveTo(px, py - hw); lineTo(px + hw, py); lineTo(px, py + hw); lineTo(px - hw, py); close()
                            }
                            drawPath(p, cFaded)
                        }
                    }
                } finally {
                    canvas.restore()
                    drawContext.size = bounds
                }
            }
        }
        else -> {
            for (specks in payload as List<Particle>) {
                val dur = trigger.value
                val sx = cv * (specks.dx + specks.ux * dur)
                val sy = ch * (specks.dy + specks.uy * dur)
                drawCircle(specks.sheen.copy(alpha = (1f - dur).coerceIn(0f, 1f)), specks.dim, Offset(sx, sy))
            }
        }
    }
}
