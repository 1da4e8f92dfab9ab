/*
 * Defines a lazy-list builder lambda that adds a single centered, muted text row telling the user
 * that the 50 most recent records are shown.
 */
package app.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.color.AppColors
import ui.color.AppDimens2

/**
 * Because it is private and top-level, only code in this same file can call it, and it must run
 * inside a lazy list builder scope.
 */
private val HistoryCountHeaderItem: LazyListScope.() -> Unit = {
    item {
        Text(
            text = "Mostrando os 50 registros mais recentes.",
            modifier = Modifier.fillMaxWidth().padding(horizontal = 0.dp, vertical = AppDimens2.spacingLg),
            color = AppColors.textMuted,
            fontSize = 13.sp,
            textAlign = TextAlign.Center
        )
    }
}
