package app.theme

import androidx.compose.runtime.Composable

internal class RankingBlockLambda(
    val title: String,
    val action: () -> Unit,
    val kind: Int
) {
    @Composable
    fun Content() {
        // Kinds 0 and 1 draw the header, 2 wraps it in a page block, 3 draws the empty state, and
        // any other value wraps that state.
        when (kind) {
            0 -> RankingScreen.rankingHeader(title, action)

            1 -> RankingScreen.rankingHeader(title, action)

            2 -> RankingScreen.rankingPageBlock { RankingBlockLambda(title, action, 1).Content() }

            3 -> RankingScreen.emptyRankingState(title, action)

            else -> RankingScreen.rankingPageBlock(32) { RankingBlockLambda(title, action, 3).Content() }
        }
    }
}
