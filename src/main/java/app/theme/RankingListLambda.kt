package app.theme

import app.leaderboard.Player
import ranking.components.PodiumSectionContent

/**
 * Ranking list item: kind 0 draws the podium for the first three players, any
 * other kind wraps it in a ranking page block.
 */
class RankingListLambda(
    val items: List<Player>,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any {
        when (kind) {
            0 -> {
                // take(3) keeps at most three players; shorter lists, including an empty one, pass
                // through without error.
                PodiumSectionContent(items.take(3), null)
            }

            else -> {
                // Wraps a kind-0 copy, so the block draws the podium instead of wrapping again.
                rankingPageBlock(
                    index = 12,
                    block = RankingListLambda(items, 0),
                )
            }
        }
        return Unit
    }
}
