/*
 * Adds one menu item per option pair, labelled with the pair's first element when t is 0 and its
 * second element otherwise. A click closes the dropdown first, then passes the pair's first
 * element to onSelect, whatever t is.
 */
package app.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun ColumnScope.DropdownMenuContent(
    t: Int,
    options: List<Pair<String, String>>,
    onSelect: (String) -> Unit,
    dropdownOpen: MutableState<Boolean>,
) {
    options.forEach {
        DropdownMenuItem(
            text = { Text(if (t == 0) it.first else it.second) },
            onClick = {
                dropdownOpen.value = false
                onSelect(it.first)
            },
        )
    }
}
