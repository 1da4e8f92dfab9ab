package app.theme

import androidx.compose.runtime.Composable
import app.leaderboard.RankingPeriod
import ranking.components.FilterTabs

/**
 * Ranking scaffold item: kind 0 draws the period filter tabs, any other kind
 * wraps them in a ranking page block.
 */
class RankingScaffoldLambda(
    val period: RankingPeriod,
    val onSelect: (RankingPeriod) -> Unit,
    val kind: Int,
) {
    @Composable
    fun Content() {
        when (kind) {
            0 -> {
                FilterTabs(period, onSelect)
            }

            else -> {
                // The block is a fresh kind-0 copy with the same period and callback, so it draws
                // the tabs instead of wrapping again.
                RankingPageBlock { RankingScaffoldLambda(period, onSelect, 0).Content() }
            }
        }
    }
}
