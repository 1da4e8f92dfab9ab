/*
 * Shows a wallet status message in a rounded, tinted, bordered box. One flag computed from the
 * message text picks either the error or the success palette, and that choice sets the fill, the
 * border and the text color together.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.color.AppColors
import ui.color.AppDimens
import ui.color.AppShapes

@Composable
fun LazyItemScope.WalletStatusItem(statusMessage: String) {
    // The check is a case-insensitive substring match anywhere in the message. For example, "Não
    // foi possível salvar" matches "não" and uses the error colors, while "Saldo atualizado"
    // matches neither word and uses the success colors.
    val isError =
        (statusMessage.contains("erro", ignoreCase = true) ||
                statusMessage.contains("não", ignoreCase = true))
    // One shape serves both clip and border, so the tinted fill and the stroke follow the same
    // corners.
    val sc = RoundedCornerShape(AppShapes.cornerRadius)
    // The fill is drawn at 10% alpha and the border at 35% alpha of the same color. Padding comes
    // last, so it insets the text inside the border.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(sc)
            .background(
                if (isError) AppColors.error.copy(alpha = 0.10f)
                else AppColors.success.copy(alpha = 0.10f)
            )
            .border(
                1.dp,
                if (isError) AppColors.error.copy(alpha = 0.35f)
                else AppColors.success.copy(alpha = 0.35f),
                sc
            )
            .padding(AppDimens.padding)
    ) {
        Text(
            text = statusMessage,
            color = if (isError) AppColors.error else AppColors.success,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
