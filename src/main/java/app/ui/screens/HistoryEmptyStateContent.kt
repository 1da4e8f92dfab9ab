/*
 * Renders a full-width empty-state block with a history icon and fixed Portuguese title and
 * message text. It does this on a transparent background with a null last argument. The object
 * holds no state, so every use renders the same content.
 */
package app.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import ui.components2.WMEmptyState as emptyState

object HistoryEmptyStateContent :
    @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        emptyState(Icons.Filled.History, "Nenhuma atividade ainda", "Suas movimentações aparecerão aqui conforme você usa o app.", Modifier.fillMaxWidth(), Color.Transparent, null)
    }
}
