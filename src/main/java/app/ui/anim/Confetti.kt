/*
 * ConfettiOverlay draws a burst of falling, spinning confetti on a Canvas while the shared
 * ConfettiState is visible, and clears visible itself after durationMs. Particles are built once
 * per startTime value with random start points and velocities. One infinite transition supplies a
 * tick that runs linearly from 0 to 1 every durationMs. Each frame, the tick moves every particle
 * along a straight line from its start, fades it over the last 30% of the cycle, and hands it to
 * drawParticle. Changing startTime while the overlay is visible restarts both the dismiss timer
 * and the particle set.
 */
package app.ui.anim

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import kotlinx.coroutines.delay
import kotlin.math.cos
import kotlin.random.Random

/**
 * Particle i takes colors[i % 7], so consecutive particles cycle through these seven colours.
 */
private val colors = listOf(
    Color(0xFFFF6B1A), // orange
    Color(0xFF10B981), // emerald
    Color(0xFFF59E0B), // amber
    Color(0xFF3B82F6), // blue
    Color(0xFFEC4899), // pink
    Color(0xFFA855F7), // purple
    Color.White,
)

@Composable
fun ConfettiOverlay(
    state: ConfettiState,
    modifier: Modifier = Modifier,
    particleCount: Int = 60,
    durationMs: Int = 3000,
) {
    // Returning before any remember or LaunchedEffect drops their state while hidden, so showing
    // the overlay again composes a fresh burst.
    if (!state.visible.value) return

    // Auto-dismiss after duration
    LaunchedEffect(state.startTime.value) {
        delay(durationMs.toLong())
        state.visible.value = false
    }

    // Ranges per particle: x is 0..1 of the width, and y starts 0.05 to 0.35 of the height above
    // the top. Speed is 0.4..1.2, so vx lies in -0.36..0.36 and vy in 0.74..1.22, which always
    // points downward. rotationSpeed is -2..2 turns per cycle and size is 8..20 px. For example,
    // angle 0 and speed 1.0 give vx 0.3 and vy 1.1.
    val particles = remember(state.startTime.value) {
        List(particleCount) { i ->
            // Launch direction and speed share one random draw each
            val angle = Random.nextFloat() * 360f
            val speed = Random.nextFloat() * 0.8f + 0.4f
            ConfettiParticle(
                x = Random.nextFloat(),
                y = -0.05f - Random.nextFloat() * 0.3f,
                vx = cos(Math.toRadians(angle.toDouble())).toFloat() * speed * 0.3f,
                vy = speed * 0.6f + 0.5f,
                rotation = Random.nextFloat() * 360,
                rotationSpeed = (Random.nextFloat() - 0.5f) * 4f,
                size = 8f + Random.nextFloat() * 12f,
                color = colors[i % colors.size],
                shape = i % 3, // 0=square, 1=circle, 2=star
            )
        }
    }

    val infiniteTransition = rememberInfiniteTransition(
        label = "confetti_${state.startTime.value}"
    )

    // Restart mode snaps the tick from 1 back to 0, so the burst replays from the top if it is
    // still visible.
    val tick by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMs, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "confetti_tick",
    )

    Canvas(modifier = modifier) {
        particles.forEach { p ->
            val currentY = p.y + p.vy * tick
            val currentX = p.x + p.vx * tick
            val currentRot = p.rotation + p.rotationSpeed * tick * 360f
            // The particle is fully opaque until tick 0.7, then ramps down linearly; tick 0.85
            // gives (1 - 0.85) / 0.3 = 0.5.
            val fadeOut = if (tick > 0.7f) {
                ((1f - tick) / 0.3f)
            } else 1f

            val alpha = fadeOut.coerceIn(0f, 1f)
            // At tick 1 alpha is exactly 0, so the particle is skipped rather than drawn
            // invisibly.
            if (alpha <= 0f) return@forEach

            val px = currentX * size.width
            val py = currentY * size.height

            // Skip if off-screen
            if (py < -50 || py > size.height + 50 ||
                px < -50 || px > size.width + 50
            ) return@forEach

            drawParticle(
                particle = p,
                x = px,
                y = py,
                rotationDeg = currentRot,
                alpha = alpha,
            )
        }
    }
}

private fun DrawScope.drawParticle(
    particle: ConfettiParticle,
    x: Float,
    y: Float,
    rotationDeg: Float,
    alpha: Float,
) {
    // Rotating about the particle's own centre makes each piece spin in place rather than orbit
    // the canvas origin.
    rotate(rotationDeg, pivot = Offset(x, y)) {
        when (particle.shape) {
            // The square is drawn as a strip, size wide and 0.6 × size tall, so spinning pieces
            // show changing proportions.
            0 -> drawRect(  // square
                color = particle.color.copy(alpha = alpha),
                topLeft = Offset(x - particle.size / 2, y - particle.size / 2),
                size = Size(particle.size, particle.size * 0.6f),
            )
            1 -> drawCircle( // circle
                color = particle.color.copy(alpha = alpha),
                radius = particle.size / 2,
                center = Offset(x, y),
            )
            // The two crossed lines, each size long, get an extra 45° turn on top of the
            // particle's rotation, giving an X-shaped sparkle.
            2 -> { // star (4-point sparkle)
                val s = particle.size / 2
                rotate(45f, pivot = Offset(x, y)) {
                    drawLine(
                        particle.color.copy(alpha = alpha),
                        start = Offset(x - s, y),
                        end = Offset(x + s, y),
                        strokeWidth = 2f,
                    )
                    drawLine(
                        particle.color.copy(alpha = alpha),
                        start = Offset(x, y - s),
                        end = Offset(x, y + s),
                        strokeWidth = 2f,
                    )
                }
            }
        }
    }
}

/**
 * One piece of a burst. Positions and velocities are fractions of the canvas (per run), rotation
 * is in degrees, size in pixels, and shape is 0 square, 1 circle, 2 star.
 */
private data class ConfettiParticle(
    val x: Float,
    val y: Float,
    val vx: Float,
    val vy: Float,
    val rotation: Float,
    val rotationSpeed: Float,
    val size: Float,
    val color: Color,
    val shape: Int,
)
