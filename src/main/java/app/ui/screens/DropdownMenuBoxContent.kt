/*
 * Draws a read-only outlined text field that anchors an exposed dropdown menu, followed by the
 * menu itself with one entry per string in items. The caller owns the expanded flag. The field's
 * trailing icon reads it, and both dismissing the menu and picking an entry set it to false. A
 * pick is first passed to onSelect.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import ui.color.AppColors
import ui.color.AppShapes

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExposedDropdownMenuBoxScope.DropdownMenuBoxContent(
    text: String,
    expanded: MutableState<Boolean>,
    items: List<String>,
    onSelect: (String) -> Unit,
) {
    // onValueChange discards input and readOnly is set, so the shown text changes only when the
    // caller passes a new text. menuAnchor needs the ExposedDropdownMenuBoxScope receiver to
    // position the menu under this field.
    OutlinedTextField(
        value = text,
        onValueChange = {},
        modifier = Modifier
            .menuAnchor()
            .fillMaxWidth(),
        readOnly = true,
        label = ComposableSingletons1.dropdownLabel,
        placeholder = ComposableSingletons1.dropdownPlaceholder,
        trailingIcon = {
            ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value)
        },
        shape = RoundedCornerShape(AppShapes.cornerRadius),
        colors = pixTextFieldColors(),
    )
    ExposedDropdownMenu(
        expanded = expanded.value,
        onDismissRequest = { expanded.value = false },
        modifier = Modifier.background(AppColors.surface),
    ) {
        // onSelect runs before expanded is cleared, so the callback still sees the menu as open.
        items.forEach { item ->
            DropdownMenuItem(
                text = { Text(item) },
                onClick = {
                    onSelect(item)
                    expanded.value = false
                },
            )
        }
    }
}
