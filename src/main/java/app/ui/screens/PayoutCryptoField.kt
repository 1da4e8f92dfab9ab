/*
 * Renders a labelled, single-line input for a wallet address, with a header row of icon,
 * caller-supplied label and required marker above an outlined text field. The field is fully
 * controlled and holds no text of its own. The caller must store each onValueChange result and
 * pass it back as value, or typing will appear to do nothing.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CurrencyBitcoin
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelranex.watchmoney.R
import ui.color.AppColors
import ui.color.AppDimens

@Composable
fun ColumnScope.PayoutCryptoField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    hint: String,
) {
    // Although declared on ColumnScope, it lays out in its own nested Column, so the header and
    // field keep sectionSpacing between them whatever the parent's arrangement.
    Column(
        verticalArrangement = Arrangement.spacedBy(AppDimens.sectionSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has a null content description, so accessibility services skip it and read
            // only the label texts.
            Icon(
                imageVector = Icons.Filled.CurrencyBitcoin,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = AppColors.accent,
            )
            Text(
                text = label,
                color = AppColors.textPrimary,
                fontWeight = FontWeight.SemiBold,
                fontSize = 15.sp,
            )
            Text(
                text = stringResource(R.string.label_required),
                color = AppColors.textMuted,
                fontSize = 11.sp,
            )
        }
        // The hint shows only while value is empty. The ASCII keyboard type chooses the soft
        // keyboard layout but does not filter pasted text.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.wallet_address)) },
            placeholder = { Text(hint) },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Ascii,
            ),
            singleLine = true,
            colors = payoutTextFieldColors(),
        )
    }
}
