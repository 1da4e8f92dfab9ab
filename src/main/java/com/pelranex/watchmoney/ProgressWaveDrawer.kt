package com.pelranex.watchmoney

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Draws the revealed part of a zigzag path as layered glow strokes,
 * plus a sparkle at the tip while the progress lies between 0.01 and 0.99.
 */
class ProgressWaveDrawer(
    val segWidth: Float,
    val progress: Float,
    val baseColor: Color,
    val intensity: Float,
    val highlightColor: Color,
    val dotColor: Color,
) : (DrawScope) -> Unit {

    /**
     * Progress runs from 0 to 1 across four segments, each covering segWidth of it. With segWidth
     * 0.25 and progress 0.6, segments 0 and 1 are full, segment 2 is 40% drawn and segment 3 is
     * skipped.
     */
    override fun invoke(scope: DrawScope) {
        val w = scope.size.width
        val h = scope.size.height

        // Keypoints of the zigzag path
        val points = arrayOf(
            Offset(0f, 0f),
            Offset(w * 0.25f, h),
            Offset(w * 0.50f, h * 0.40f),
            Offset(w * 0.75f, h),
            Offset(w, 0f)
        )

        // All widths scale with the canvas width: at w = 200 the core is about 16 px and the outer
        // glow about 110 px. Strokes are drawn widest first, so each narrower one sits on top.
        val strokeW = w * 0.065f

        // Draw each revealed segment with a layered glow stroke
        for (seg in 0 until 4) {
            val segStart = seg * segWidth
            // Segment starts rise with seg, so once progress falls short of one start, no later
            // segment is revealed either.
            if (progress <= segStart) break

            val visibleFraction = ((progress - segStart) / segWidth).coerceIn(0f, 1f)

            val p0 = points[seg]
            val p1 = points[seg + 1]

            // Intensity scales only the two outer glow alphas. The core and centre lines keep a
            // fixed alpha.
            val revealedP1 = Offset(
                p0.x + (p1.x - p0.x) * visibleFraction,
                p0.y + (p1.y - p0.y) * visibleFraction
            )

            // Wide soft glow (base accent color)
            scope.drawLine(
                color = baseColor.copy(alpha = 0.11f * intensity),
                start = p0,
                end = revealedP1,
                strokeWidth = strokeW * 8.5f,
                cap = StrokeCap.Round
            )
            // Medium glow (highlightColor)
            scope.drawLine(
                color = highlightColor.copy(alpha = 0.38f * intensity),
                start = p0,
                end = revealedP1,
                strokeWidth = strokeW * 3.6f,
                cap = StrokeCap.Round
            )
            // Crisp core (highlightColor, high alpha)
            scope.drawLine(
                color = highlightColor.copy(alpha = 0.93f),
                start = p0,
                end = revealedP1,
                strokeWidth = strokeW * 1.25f,
                cap = StrokeCap.Round
            )
            // Tiny bright center
            scope.drawLine(
                color = dotColor,
                start = p0,
                end = revealedP1,
                strokeWidth = strokeW * 0.48f,
                cap = StrokeCap.Round
            )
        }

        // ── Sparkle at the current wave tip ─────────────────────────
        if (progress >= 0.01f && progress <= 0.99f) {
            // Capped at 3 so points[activeSeg + 1] stays within the five keypoints.
            val activeSeg = (progress / segWidth).toInt().coerceIn(0, 3)
            val segProgress =
                ((progress - activeSeg * segWidth) / segWidth).coerceIn(0f, 1f)

            val p0 = points[activeSeg]
            val p1 = points[activeSeg + 1]
            val tip = Offset(
                p0.x + (p1.x - p0.x) * segProgress,
                p0.y + (p1.y - p0.y) * segProgress
            )

            // Large sparkle glow
            scope.drawCircle(
                color = baseColor.copy(alpha = 0.52f),
                radius = w * 0.14f,
                center = tip
            )
            // Bright inner sparkle
            scope.drawCircle(
                color = Color.White.copy(alpha = 0.93f),
                radius = w * 0.042f,
                center = tip
            )
        }
    }
}
