/*
 * Chooses a ranking block by kind: 0 and 1 draw the header, and 3 draws the empty state. Kind 2
 * and any other value wrap one of those in a page block.
 */
package app.theme

import androidx.compose.runtime.Composable

internal class RankingBlockLambda(
    val title: String?,
    val action: () -> Unit,
    val kind: Int
) {
    @Composable
    fun Content() {
        when (kind) {
            0 -> RankingHeader(title.orEmpty(), action)

            1 -> RankingHeader(title.orEmpty(), action)

            2 -> RankingPageBlock { RankingBlockLambda(title, action, 1).Content() }

            3 -> EmptyRankingState(title, action)

            else -> RankingPageBlock(32) { RankingBlockLambda(title, action, 3).Content() }
        }
    }
}
