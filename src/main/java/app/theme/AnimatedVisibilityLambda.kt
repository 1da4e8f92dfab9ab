package app.theme

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class AnimatedVisibilityLambda(
    val visible: Boolean,
) {
    @Composable
    fun Content() {
        // Only the visible flag comes from this instance; the content is always the loading bar.
        AnimatedVisibility(
            visible = visible,
        ) {
            RankingPageBlock {
                LinearProgressIndicator(modifier = Modifier.fillMaxWidth(), color = RankingTheme.colorButton)
            }
        }
    }
}
