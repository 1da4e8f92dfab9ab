/*
 * Adds one lazy-list item: a full-width card that wraps HistoryIntroContent.
 */
package app.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import ui.components2.WMCard as ContentContainer

private val HistoryListSpacerItem: LazyListScope.() -> Unit = {
    item {
        // ContentContainer is WMCard under an import alias.
        ContentContainer(modifier = Modifier.fillMaxWidth()) {
            HistoryIntroContent()
        }
    }
}
