/*
 * Draws one frame of an animated background: a faint slanted streak placed at a fraction of the
 * width, then small particles rising from the bottom edge to the top. Callers change offsetRatio
 * and speed between frames to animate it. Each particle triple is an x fraction, a rate and a
 * phase, and its vertical progress is speed times rate plus phase, wrapped into 0..1.
 */
package com.pelranex.watchmoney

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.PI
import kotlin.math.sin

internal class BackgroundStreakDrawer(
    private val primaryColor: Color,
    private val accentColor: Color,
    private val offsetRatio: Float,
    private val speed: Float,
    private val particles: List<Triple<Float, Float, Float>>
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        val width = drawScope.size.width
        val height = drawScope.size.height

        val streakOffsetX = width * offsetRatio

        // The streak leans left by 0.45 of the height and fades out at both ends through the
        // transparent gradient stops.
        drawScope.drawLine(
            brush = Brush.verticalGradient(
                colors = listOf(
                    Color.Transparent,
                    primaryColor.copy(alpha = 0.035f),
                    primaryColor.copy(alpha = 0.06f),
                    primaryColor.copy(alpha = 0.035f),
                    Color.Transparent
                ),
                startY = 0f,
                endY = height
            ),
            start = Offset(streakOffsetX, 0f),
            end = Offset(streakOffsetX - height * 0.45f, height),
            strokeWidth = width * 0.022f,
            cap = StrokeCap.Round
        )

        // Wrapping keeps progress in 0..1 even for negative input: speed 2.3, rate 0.5 and phase
        // 0.1 give 1.25 % 1 = 0.25, while -0.3 becomes 0.7.
        particles.forEach { (xRatio, rate, phase) ->
            val normalizedY = ((speed * rate + phase) % 1f).let { value ->
                if (value < 0f) value + 1f else value
            }
            // Progress 0 lands on the bottom edge and 1 on the top.
            val y = height * (1f - normalizedY)
            // A sine arch makes alpha 0 at both edges and 0.3 midway, so particles fade in and out
            // rather than popping.
            val alpha = (sin(normalizedY * PI).toFloat() * 0.3f)
            val radius = width * 0.0075f

            drawScope.drawCircle(
                color = if (xRatio > 0.5f) {
                    accentColor.copy(alpha = alpha)
                } else {
                    primaryColor.copy(alpha = alpha)
                },
                radius = radius,
                center = Offset(width * xRatio, y)
            )
        }
    }
}
