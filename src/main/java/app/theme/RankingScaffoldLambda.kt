package app.theme

import app.leaderboard.RankingPeriod
import ranking.components.FilterTabs

/**
 * Ranking scaffold item: kind 0 draws the period filter tabs, any other kind
 * wraps them in a ranking page block.
 */
class RankingScaffoldLambda(
    val period: RankingPeriod,
    val onSelect: (Any?) -> Any?,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Every kind returns Unit, whatever was drawn.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any {
        when (kind) {
            0 -> {
                FilterTabs(period, onSelect, null)
            }

            else -> {
                // The block is a fresh kind-0 copy with the same period and callback, so it draws
                // the tabs instead of wrapping again.
                rankingPageBlock(
                    block = RankingScaffoldLambda(period, onSelect, 0),
                )
            }
        }
        return Unit
    }
}
