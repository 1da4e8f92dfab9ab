/*
 * Renders one lazy-list item showing the given text across the full row, centered, in the app's
 * secondary text color at 13 sp.
 */
package app.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import ui.color.AppColors

class CenteredTextItem(
    private val text: String
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope
    ) {
        // fillMaxWidth is what lets TextAlign.Center center the text across the row rather than
        // within the text's own width.
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = AppColors.textSecondary,
            fontSize = 13.sp,
            textAlign = TextAlign.Center
        )
    }
}
