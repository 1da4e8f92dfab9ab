/*
 * Renders one lazy-list row by index, with kind-specific casts: kind 0 expects AchievementItem
 * entries and a GameStatsRepository holder, and other kinds expect String entries and a
 * MutableState<String> holder.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.pelranex.watchmoney.AchievementItem
import com.pelranex.watchmoney.GameStatsRepository
import app.signals.TaskResultCallback
import ui.components2.WMChip as chip

/** Lazy list row: an achievement card (kind 0) or a selectable string chip. */
private class ListItemContent(val kind: Int,val items: List<Any>,val holder: Any) :
    @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        when (kind) {
            0 -> {
                val item = items[index] as AchievementItem
                // Keyed on holder, so the same TaskResultCallback, built with the argument 2,
                // survives recompositions until the holder changes.
                val onToggle = remember(holder) { TaskResultCallback(holder as GameStatsRepository, 2) }
                achievementCard(item, onToggle)
            }

            else -> {
                val label = items[index] as String
                val selected = (holder as MutableState<String>).value == label
                // Keyed on label, so a new SelectStringAction is made only when this row's string
                // changes.
                val onClick = remember(label) { SelectStringAction(holder, label) }
                chip(label, selected = selected, onClick = onClick)
            }
        }
    }
}
