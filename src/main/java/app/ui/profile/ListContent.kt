/*
 * Fills a LazyListScope with items for one of two screens, chosen by the mode each constructor
 * fixes. Mode 0 adds one keyed item that delegates to ProfileItemContent with the stored states.
 * Mode 1 adds rows in a fixed order: AchievementItemContent, an optional row while loadingState is
 * true, a ComposeLambda row, and an optional error badge. After those come a loading row, an error
 * row, or the achievements grouped by category. Fields are held loosely typed and cast back in
 * invoke, so they must match the constructor that set the mode.
 */
package app.ui.profile

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.theme.ListIndexLambda
import app.ui.screens.AchievementItemContent
import app.ui.screens.AchievementItemContent2
import app.ui.screens.ComposableSingletonsCommon
import app.ui.screens.ComposeLambda
import app.ui.screens.ListItemContent
import app.ui.screens.StatusBadgeItem
import com.pelranex.watchmoney.AchievementItem
import com.pelranex.watchmoney.CloudflareAchievements
import com.pelranex.watchmoney.CloudflareAchievementsState
import com.pelranex.watchmoney.GameStatsRepository
import java.text.NumberFormat

class ListContent private constructor(
    private val mode: Int,
    private val summary: CloudflareAchievementsState,
    private val itemsBuilder: NodeFactory?,
    private val loadingState: MutableState<*>,
    private val items: Any?,
    private val account: Any?,
    private val formatter: Any?,
    private val errorState: State<*>,
    private val dialogState: Any?,
) : ComposeFunction1 {

    constructor(
        itemsBuilder: NodeFactory?,
        account: ProfileState?,
        loadingState: MutableState<*>,
        items: NodeFactory?,
        summary: CloudflareAchievementsState,
        formatter: MutableState<*>,
        errorState: MutableState<*>,
        dialogState: MutableState<*>,
    ) : this(
        mode = 0,
        summary = summary,
        itemsBuilder = itemsBuilder,
        loadingState = loadingState,
        items = items,
        account = account,
        formatter = formatter,
        errorState = errorState,
        dialogState = dialogState,
    )

    constructor(
        summary: CloudflareAchievementsState,
        items: List<AchievementItem>,
        itemsBuilder: NodeFactory?,
        account: CloudflareAchievements?,
        loadingState: MutableState<*>,
        formatter: NumberFormat?,
        errorState: State<*>,
        dialogState: GameStatsRepository?,
    ) : this(
        mode = 1,
        summary = summary,
        itemsBuilder = itemsBuilder,
        loadingState = loadingState,
        items = items,
        account = account,
        formatter = formatter,
        errorState = errorState,
        dialogState = dialogState,
    )

    override fun invoke(input: Any?): Any {
        val dialogState = this.dialogState
        val errorState = this.errorState
        val formatter = this.formatter
        val account = this.account
        val items = this.items
        val loadingState = this.loadingState
        val itemsBuilder = this.itemsBuilder
        val summary = this.summary
        when (mode) {
            0 -> {
                val scope = input as LazyListScope
                val content = ProfileItemContent(
                    itemsBuilder,
                    account as ProfileState?,
                    loadingState,
                    items as NodeFactory?,
                    summary,
                    formatter as MutableState<*>,
                    errorState as MutableState<*>,
                    dialogState as MutableState<*>,
                )
                // A fixed key ties this item's saved state to the key rather than to its position
                // in the list.
                scope.item(key = "content", content = content)
            }

            else -> {
                val scope = input as LazyListScope
                val data = account as CloudflareAchievements?
                val list = items as List<AchievementItem>
                val stat = loadingState
                val currentError = errorState
                // The error text is read once here, and a null value adds no badge row.
                val errorText = currentError.value as String?
                scope.item(
                    content = AchievementItemContent(
                        itemsBuilder,
                        data,
                        list,
                    )
                )

                // loadingState must hold a non-null Boolean for this cast.
                if (stat.value as Boolean) {
                    scope.item(content = ComposableSingletonsCommon.subtitleLambda)
                }

                scope.item(
                    content = ComposeLambda(
                        data,
                        list,
                        formatter as NumberFormat?,
                        0,
                    )
                )

                if (errorText != null) {
                    scope.item(content = StatusBadgeItem(errorText))
                }

                // While summary.loading is true only the loading row follows, so neither the
                // summary error nor any category is shown.
                if (summary.loading) {
                    scope.item(content = ComposableSingletonsCommon.bodyLambda)
                } else {
                    val currentError2 = summary.error

                    if (currentError2 != null) {
                        // A non-null summary error replaces the whole category section with a
                        // single row built from it.
                        scope.item(content = AchievementItemContent2(currentError2, 0))
                    } else {
                        // Items with a blank category are grouped under "Outras".
                        val grouped = list.groupBy { item ->
                            item.category.ifBlank { "Outras" }
                        }

                        grouped.forEach { (category, categoryItems) ->
                            scope.item(content = AchievementItemContent2(category, 1))
                            // With key null, rows are identified by their position.
                            scope.items(
                                count = categoryItems.size,
                                key = null,
                                contentType = ListIndexLambda(categoryItems, 1),
                                itemContent = ListItemContent(categoryItems, dialogState as GameStatsRepository?, 0),
                            )
                        }

                        // An empty list yields no category rows, so this row takes their place.
                        if (!summary.loading && list.isEmpty()) {
                            scope.item(content = ComposableSingletonsCommon.actionLambda)
                        }
                    }
                }
            }
        }
        return Unit
    }
}
