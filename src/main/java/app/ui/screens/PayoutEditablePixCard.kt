/*
 * Renders a card where the user picks a Pix option from a dropdown and types the key itself. The
 * composable holds no state of its own: the expanded flag, the typed key and the chosen label all
 * come from the caller. Every change is reported back through the callbacks, so the caller must
 * store the new values and recompose before the card shows them. The header row pairs an icon with
 * a title and a required hint taken from string resources.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Paid
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelranex.watchmoney.R
import ui.color.AppColors
import ui.color.AppDimens2
import ui.components2.WMCard

/**
 * The opt-in is needed because ExposedDropdownMenuBox is an experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PayoutEditablePixCard(
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    pixKey: String,
    onPixKeyChange: (String) -> Unit,
    pixOptions: Map<String, String>,
    selectedPixLabel: String?,
    onPixOptionSelected: (String) -> Unit
) {
    WMCard {
        Column(
            verticalArrangement = Arrangement.spacedBy(AppDimens2.spacingMd),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(AppDimens2.spacingSm),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null contentDescription makes the icon decorative, so accessibility services
                // skip it and rely on the title text.
                Icon(
                    imageVector = Icons.Filled.Paid,
                    contentDescription = null,
                    tint = AppColors.accent,
                    modifier = Modifier.size(18.dp)
                )
                Text(
                    text = stringResource(R.string.payout_pix_key_title),
                    color = AppColors.textPrimary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Text(
                    text = stringResource(R.string.payout_pix_required),
                    color = AppColors.textMuted,
                    fontSize = 11.sp
                )
            }

            // The box and the inner PayoutPixDropdown receive the same expanded flag and
            // onExpandedChange callback, so opening or closing from either one goes through the
            // caller's state.
            ExposedDropdownMenuBox(
                expanded = expanded,
                onExpandedChange = onExpandedChange
            ) {
                // A null selectedPixLabel is passed as an empty string. pixOptions is handed on
                // unchanged as optionLabels, and a chosen option goes straight to
                // onPixOptionSelected.
                PayoutPixDropdown(
                    optionLabels = pixOptions,
                    value = selectedPixLabel.orEmpty(),
                    expanded = expanded,
                    onExpandedChange = onExpandedChange,
                    onValueChange = onPixOptionSelected
                )
            }

            // The key field reuses the title string as its label and stays on one line. Its text
            // changes only when the caller feeds the edited value back in as pixKey.
            OutlinedTextField(
                value = pixKey,
                onValueChange = onPixKeyChange,
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.payout_pix_key_title)) },
                placeholder = { Text(stringResource(R.string.payout_pix_key_placeholder)) },
                colors = payoutTextFieldColors(),
                singleLine = true
            )
        }
    }
}
