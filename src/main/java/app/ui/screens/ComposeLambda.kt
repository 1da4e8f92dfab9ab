/*
 * Renders either an achievements summary card or a list of dropdown menu items, chosen by kind.
 * The three untyped fields are cast at invocation to whatever the chosen branch needs, so
 * arguments of the wrong type throw ClassCastException during composition.
 */
package app.ui.screens

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.pelranex.watchmoney.CloudflareAchievementItem
import com.pelranex.watchmoney.CloudflareAchievements
import java.text.NumberFormat
import ui.components2.WMCard as card

class ComposeLambda(
    val target: Any?,
    val items: Any?,
    val format: Any?,
    val kind: Int,
) : @Composable (Any?) -> Unit {
    // kind 0: achievements summary card item; otherwise: one dropdown entry per key/label pair
    @Composable
    override fun invoke(scope: Any?) {
        when (kind) {
            0 -> card(
                content = {
                    AchievementStatsContent(
                        target as CloudflareAchievements,
                        items as List<CloudflareAchievementItem>,
                        format as NumberFormat,
                    )
                },
            )

            else -> {
                for ((key, value) in target as Map<String, String>) {
                    // In this branch items is the selection callback and format is the
                    // expanded-state callback; an empty map renders no entries.
                    val onSelect = items as (String) -> Unit
                    val onExpandedChange = format as (Boolean) -> Unit
                    DropdownMenuItem(
                        text = { Text(value) },
                        onClick =
                            remember(onSelect, key, onExpandedChange) {
                                {
                                    // Reports the map key rather than the shown label, then closes
                                    // the menu; remember keeps this lambda until a callback or the
                                    // key changes.
                                    onSelect(key)
                                    onExpandedChange(false)
                                }
                            },
                    )
                }
            }
        }
    }
}
