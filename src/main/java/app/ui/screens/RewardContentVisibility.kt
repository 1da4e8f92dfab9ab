/*
 * Wraps the reward counters in a WMCard and passes all five arguments through unchanged. Being an
 * AnimatedVisibilityScope extension, it can only be called inside an animated-visibility content
 * block.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ui.components2.WMCard

@Composable
fun AnimatedVisibilityScope.RewardContentVisibility(
    count: Int,
    onClick: () -> Unit,
    accentColor: Color,
    bonus: Int,
    best: Int
) {
    WMCard {
        RewardCountersContent(
            count = count,
            onClick = onClick,
            accentColor = accentColor,
            bonus = bonus,
            best = best
        )
    }
}
