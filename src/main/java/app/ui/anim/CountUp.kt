/*
 * CountUpText and CountUpDouble show a number that eases from its previous value to each new one
 * over durationMs with AppEasings.EaseSpring. Both animate through animateIntAsState, so each
 * converts its value to an Int first and converts it back before calling format. The result of
 * format is cast to String.
 */
package app.ui.anim

import androidx.compose.animation.core.animateIntAsState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import ui.color.AppEasings

@Composable
fun CountUpText(
    value: Long,
    modifier: Modifier = Modifier,
    style: TextStyle,
    durationMs: Int,
    format: (Any?) -> Any? = remember { NumberFormatter(0) },
) {
    // Longs outside the Int range are clamped first, so the animation stops at Int.MAX_VALUE or
    // Int.MIN_VALUE. The default formatter, kind 0, then adds dot separators.
    val animated by animateIntAsState(
        targetValue = value.coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt(),
        animationSpec = androidx.compose.animation.core.tween(
            durationMillis = durationMs,
            easing = AppEasings.EaseSpring,
        ),
        label = "count_up",
    )

    Text(
        text = format(animated.toLong()) as String,
        style = style,
        modifier = modifier,
    )
}

@Composable
fun CountUpDouble(
    value: Double,
    modifier: Modifier = Modifier,
    style: TextStyle,
    durationMs: Int,
    format: (Any?) -> Any?,
) {
    // Animate as integer (value * 100 to preserve 2 decimal places)
    val scaledInt = (value * 100).toInt().coerceIn(Int.MIN_VALUE, Int.MAX_VALUE)
    // The animated Int is a hundredth-unit count. For example, 12.345 becomes 1234, because toInt
    // truncates toward zero, and is shown as 12.34.
    val animated by animateIntAsState(
        targetValue = scaledInt,
        animationSpec = androidx.compose.animation.core.tween(
            durationMillis = durationMs,
            easing = AppEasings.EaseSpring,
        ),
        label = "count_up_double",
    )

    Text(
        text = format(animated / 100.0) as String,
        style = style,
        modifier = modifier,
    )
}
