/*
 * Fills a Column-scoped card slot with a full-width empty-state view that shows the premium icon,
 * a title and placeholder text from string resources. The arguments are positional, so their order
 * must match that component's parameters.
 */
package app.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.WorkspacePremium
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pelranex.watchmoney.R
import ui.components2.WMEmptyState as emptyState

val PremiumCardContentLambda: @Composable ColumnScope.() -> Unit = {
    emptyState(
        Icons.Filled.WorkspacePremium,
        stringResource(R.string.premium_card_title),
        stringResource(R.string.premium_card_placeholder),
        Modifier.fillMaxWidth(),
    )
}
