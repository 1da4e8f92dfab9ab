package app.theme

import androidx.compose.foundation.lazy.LazyListScope
import app.leaderboard.RankingPeriod
import app.ui.anim.NumberFormatter

/**
 * Builds the ranking list's lazy items. The fixed string keys keep each slot's state across
 * recompositions.
 */
internal class RankingListContent(
    val showUnlockBanner: Boolean,
    val items: List<RankingItem>,
    val loading: Boolean,
    val title: String,
    val headerAction: () -> Unit,
    val tabState: RankingPeriod,
    val tabContent: (RankingPeriod) -> Unit,
    val emptyTitle: String,
    val emptyAction: () -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item("header") { RankingBlockLambda(title, headerAction, 2).Content() }
        if (showUnlockBanner) {
            scope.item("unlock_banner", content = RankingSingletons.tabLambda)
        }
        scope.item("tabs") { RankingScaffoldLambda(tabState, tabContent, 1).Content() }
        scope.item("loading") { AnimatedVisibilityLambda(loading).Content() }

        // The empty block appears only after loading ends. While loading with no items, the podium
        // and section still render.
        if (items.isEmpty() && !loading) {
            scope.item("empty") { RankingBlockLambda(emptyTitle, emptyAction, 4).Content() }
        } else {
            scope.item("podium") { RankingListLambda(items, 1).Content() }

            scope.item("section", content = RankingSingletons.errorLambda)
            // The first three entries are shown on the podium.
            val listItems = items.drop(3)
            // With 5 items, 2 rows are listed here; with 3 or fewer, none are.
            scope.items(
                items = listItems,
                key = NumberFormatter(3)
            ) { LazyItemsLambda(listItems, 0).Content() }
        }
    }
}
