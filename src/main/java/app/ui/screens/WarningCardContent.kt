/*
 * Shows a full-width warning empty state, using the warning icon and the load-errors title, with
 * the given message as its body.
 */
package app.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pelranex.watchmoney.R
import ui.components2.WMEmptyState

/**
 * Holds only the message. col extends ColumnScope, so it can only be called inside a Column's
 * content.
 */
private class WarningCardContent(
    private val message: String
) {
    @Composable
    fun ColumnScope.col() {
        WMEmptyState(Icons.Filled.Warning, stringResource(R.string.load_errors_title), message, modifier = Modifier.fillMaxWidth())
    }
}
