/*
 * Picks one of three button composables by an integer kind, and passes it the stored content
 * callback when invoked.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

class AnimatedVisibilityContent(
    val kind: Int,
    val content: () -> Unit
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Any kind other than 0 or 1, including negative values, falls through to
        // DodgeLightningButton.
        when (kind) {
            0 -> GoldenBreakoutButton(content)
            1 -> MemoryGameButton(content)
            else -> DodgeLightningButton(content)
        }
    }
}
