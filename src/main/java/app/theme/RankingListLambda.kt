package app.theme

import androidx.compose.runtime.Composable
import app.leaderboard.Player
import ranking.components.PodiumSectionContent

/**
 * Ranking list item: kind 0 draws the podium for the first three players, any
 * other kind wraps it in a ranking page block.
 */
class RankingListLambda(
    val items: List<Player>,
    val kind: Int,
) {
    @Composable
    fun Content() {
        when (kind) {
            0 -> {
                // take(3) keeps at most three players; shorter lists, including an empty one, pass
                // through without error.
                PodiumSectionContent(items.take(3))
            }

            else -> {
                // Wraps a kind-0 copy, so the block draws the podium instead of wrapping again.
                RankingPageBlock(12) { RankingListLambda(items, 0).Content() }
            }
        }
    }
}
