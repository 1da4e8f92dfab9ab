/*
 * Returns content for an ExposedDropdownMenuBoxScope, so it only compiles inside that box, which
 * provides menuAnchor and ExposedDropdownMenu. The caller owns the expanded state and the shown
 * value. The text field only reflects expanded.value in its trailing icon, while opening is left
 * to the enclosing box. Picking an option reports it through onSelect. The field keeps showing the
 * old value until the caller passes a new one.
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
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import ui.color.AppColors
import ui.color.AppShapes

// Read-only field with a dropdown listing the selectable options.
@OptIn(ExperimentalMaterial3Api::class)
fun CryptoWithdrawDropdownContent(
    value: String,
    expanded: MutableState<Boolean>,
    options: List<String>,
    onSelect: (String) -> Unit,
): @Composable ExposedDropdownMenuBoxScope.() -> Unit = {
    OutlinedTextField(
        value = value,
        onValueChange = {},
        modifier = Modifier.menuAnchor().fillMaxWidth(),
        readOnly = true,
        label = CryptoWithdrawSingletons.fieldLabel,
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
        shape = RoundedCornerShape(AppShapes.cornerRadius),
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = AppColors.textPrimary,
            unfocusedTextColor = AppColors.textPrimary,
            focusedContainerColor = AppColors.surface,
            unfocusedContainerColor = AppColors.surface,
            cursorColor = AppColors.accent,
            focusedBorderColor = AppColors.accent,
            unfocusedBorderColor = AppColors.border,
            focusedLabelColor = AppColors.accent,
        ),
    )
    ExposedDropdownMenu(
        expanded = expanded.value,
        onDismissRequest = { expanded.value = false },
        modifier = Modifier.background(AppColors.surface),
    ) {
        // Adds one item per option, in list order. An empty list gives an empty menu, and
        // duplicate strings give separate items that report the same value. Each click calls
        // onSelect before collapsing the menu.
        options.forEach { option ->
            DropdownMenuItem(
                text = { Text(option) },
                onClick = {
                    onSelect(option)
                    expanded.value = false
                },
            )
        }
    }
}
