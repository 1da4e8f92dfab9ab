/*
 * glowPulse adds a glow behind its element whose alpha swings from alphaFrom to alphaTo and back
 * without stopping. Each direction takes half of durationMs, so one full cycle lasts durationMs.
 * composed gives each modified element its own transition.
 */
package app.ui.anim

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

fun Modifier.glowPulse(
    alphaFrom: Float,
    alphaTo: Float,
    durationMs: Int,
    glowColor: Color,
    glowRadius: Dp,
): Modifier = composed {
    val infiniteTransition = rememberInfiniteTransition(label = "glow_pulse")

    val alpha by infiniteTransition.animateFloat(
        initialValue = alphaFrom,
        targetValue = alphaTo,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = durationMs / 2,
                easing = FastOutSlowInEasing,
            ),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "glow_alpha",
    )

    // Reading alpha here, outside the draw lambda, recomposes on each frame and builds a new
    // ShadowDraw that carries the current alpha.
    drawBehind(ShadowDraw(glowRadius, glowColor, alpha))
}
