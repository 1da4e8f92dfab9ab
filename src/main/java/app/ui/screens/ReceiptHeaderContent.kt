/*
 * Shows a full-width empty-state block with a receipt icon and a not-found title and subtitle,
 * drawn inside a column through the object's invoke operator.
 */
package app.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ReceiptLong
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pelranex.watchmoney.R
import ui.components2.WMEmptyState as emptyState

internal object ReceiptHeaderContent {
    @Composable
    operator fun ColumnScope.invoke() {
        // Both strings are resolved during composition, so they follow the current locale.
        emptyState(Icons.Filled.ReceiptLong, stringResource(R.string.tx_receipt_not_found_title), stringResource(R.string.tx_receipt_not_found_sub), modifier = Modifier.fillMaxWidth())
    }
}
