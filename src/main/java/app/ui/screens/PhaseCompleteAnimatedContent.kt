/*
 * Wraps the phase-complete card body in the imported card composable, passing score, click
 * handler, message and loading flag through unchanged.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import ui.components2.WMCard as card

@Composable
fun AnimatedVisibilityScope.PhaseCompleteAnimatedContent(score: Int, onClick: () -> Unit, message: String?, loading: Boolean) {
    card {
        PhaseCompleteCardContent(score, onClick, message, loading)
    }
}
