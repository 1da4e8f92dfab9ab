/*
 * Lazy-list item lambda that picks its row by kind: kind 0 wraps StatsBarDividerUpdate(title) in
 * WMCard, any other kind shows the uppercased title via WMSectionHeader.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ui.components2.WMCard as card
import ui.components2.WMSectionHeader as sectionHeader

private class AchievementItemContent2(val kind: Int, val title: String) :
    @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        when (kind) {
            0 -> card(content = StatsBarDividerUpdate(title))
            else -> sectionHeader(title.uppercase())
        }
    }
}
