/*
 * Wraps four content callbacks and a CloudflareAchievementsState so they can be rendered later as
 * one composable call that takes an AnimatedVisibilityScope.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.pelranex.watchmoney.CloudflareAchievementsState

class AnimatedHomeSectionContent(
    val headerContent: () -> Unit,
    val listContent: () -> Unit,
    val footerContent: () -> Unit,
    val actionsContent: () -> Unit,
    val uiState: CloudflareAchievementsState
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Rendering happens only here, at invoke time, with each stored value passed to
        // ExploreSection by name.
        ExploreSection(
            header = headerContent,
            list = listContent,
            footer = footerContent,
            actions = actionsContent,
            uiState = uiState
        )
    }
}
