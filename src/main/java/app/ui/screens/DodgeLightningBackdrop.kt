/*
 * Holds three integer states and a retry action, and draws them in a full-screen, nearly opaque
 * black box whose content is centred.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

class DodgeLightningBackdrop(
    val onRetry: () -> Unit,
    val width: MutableIntState,
    val height: MutableIntState,
    val depth: MutableIntState,
) {

    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xEE000000)),
            contentAlignment = Alignment.Center,
        ) {
            // The width, height and depth values are read here, so the box recomposes when any of
            // those states changes; onRetry is passed on unchanged.
            dodge(
                finalScore = width.value,
                level = height.value,
                combo = depth.value,
                onRetry = onRetry,
            )
        }
    }
}
