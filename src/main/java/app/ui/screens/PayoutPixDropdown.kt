/*
 * Renders a read-only dropdown field inside an ExposedDropdownMenuBox for choosing among keyed
 * options. The caller owns the selected key and the expanded flag, and learns of changes only
 * through the two callbacks.
 */
package app.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.anim.NumberFormatter

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.PayoutPixDropdown(
    value: String,
    expanded: Boolean,
    optionLabels: Map<String, String>,
    onExpandedChange: (Boolean) -> Unit,
    onValueChange: (String) -> Unit
) {
    // The field shows the label mapped to the current key, or the raw key if it has no mapping.
    // For example, with optionLabels mapping "a" to "Alpha", the key "a" shows Alpha and "b" shows
    // b.
    OutlinedTextField(
        value = optionLabels[value] ?: value,
        onValueChange = remember { NumberFormatter(16) },
        readOnly = true,
        modifier = Modifier.fillMaxWidth().menuAnchor(),
        colors = sunsetPayoutTextFieldColors(),
        label = PayoutComposableSingletons.lambda64,
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) }
    )
    // The dismiss handler is remembered per onExpandedChange, so it is rebuilt only when the
    // caller passes a new callback.
    ExposedDropdownMenu(
        expanded = expanded,
        onDismissRequest = remember(onExpandedChange) { ItemSelectAction(onExpandedChange, 0) }
    ) {
        // Items appear in the map's iteration order. Each click reports its key first and then
        // collapses the menu.
        optionLabels.forEach { (key, label) ->
            DropdownMenuItem(
                text = { Text(label) },
                onClick = {
                    onValueChange(key)
                    onExpandedChange(false)
                }
            )
        }
    }
}
