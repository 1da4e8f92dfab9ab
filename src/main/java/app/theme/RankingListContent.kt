/*
 * Fills a lazy list with the ranking screen: header, optional unlock banner, period tabs and a
 * loading indicator. After these comes either the empty state or the podium followed by the
 * remaining players. Each item has a fixed key or a key built from the player.
 */
package app.theme

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.leaderboard.Player
import app.leaderboard.RankingPeriod
import ranking.components.PlayerRow

internal class RankingListContent(
    val showUnlockBanner: Boolean,
    val items: List<Player>,
    val loading: Boolean,
    val title: String,
    val headerAction: () -> Unit,
    val tabState: RankingPeriod,
    val tabContent: (RankingPeriod) -> Unit,
    val emptyTitle: String?,
    val emptyAction: () -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item("header") { RankingBlockLambda(title, headerAction, 2).Content() }
        if (showUnlockBanner) {
            scope.item("unlock_banner") { RankingPageBlock { RankingUnlockBanner() } }
        }
        scope.item("tabs") { RankingScaffoldLambda(tabState, tabContent, 1).Content() }
        scope.item("loading") { AnimatedVisibilityLambda(loading).Content() }

        // The empty block appears only after loading ends. While loading with no items, the podium
        // still renders.
        if (items.isEmpty() && !loading) {
            // Kind 4 falls into RankingBlockLambda's else branch, which draws the empty state
            // inside RankingPageBlock(32).
            scope.item("empty") { RankingBlockLambda(emptyTitle, emptyAction, 4).Content() }
        } else {
            scope.item("podium") { RankingListLambda(items, 1).Content() }

            // The first three entries are shown on the podium.
            val listItems = items.drop(3)
            // With five players, rows are drawn for the fourth and fifth entries. With three or
            // fewer players, no rows follow the podium.
            scope.items(
                items = listItems,
                key = { "rank_" + it.rank + "_" + it.name }
            ) { RankingPageBlock { PlayerRow(it) } }
        }
    }
}
