/*
 * Shows the empty-inbox placeholder: a full-width WMEmptyState with an inbox icon and a localized
 * title and description.
 */
package app.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Inbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pelranex.watchmoney.R
import ui.components2.WMEmptyState

/**
 * As a ColumnScope extension, it can only be called inside a Column's content.
 */
@Composable
fun ColumnScope.EmptyInboxCard() {
    WMEmptyState(
        icon = Icons.Filled.Inbox,
        title = stringResource(R.string.inbox_empty),
        description = stringResource(R.string.inbox_empty_desc),
        modifier = Modifier.fillMaxWidth()
    )
}
