/*
 * Shows a result message in a full-width rounded card tinted according to its text. The tone is
 * success only when the message contains one fragment, ignoring case, and error otherwise. This is
 * the reverse default of CryptoWithdrawMessageLambda, so unmatched text here is shown as an error.
 * The text is centered at 13 sp over a 10% alpha fill and a 35% alpha border.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.color.AppColors
import ui.color.AppDimens2
import ui.color.AppShapes

class TextItemLambda(val message: String) : @Composable (Any?) -> Unit {
    @Composable
    override fun invoke(p1: Any?) {
        // For example, a message containing the fragment in any mix of upper and lower case is a
        // success. Every other text, including an empty one, falls to the error tone.
        val isSuccess = message.contains("sucesso", ignoreCase = true)
        val tone = if (isSuccess) AppColors.success else AppColors.error
        val shape = RoundedCornerShape(AppShapes.cornerRadius)
        Box(
            modifier = Modifier.fillMaxWidth().clip(shape).background(tone.copy(alpha = 0.10f)).border(1.dp, tone.copy(alpha = 0.35f), shape).padding(AppDimens2.cardPadding),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text      = message,
                color     = tone,
                fontSize  = 13.sp,
                textAlign = TextAlign.Center,
                modifier  = Modifier.fillMaxWidth()
            )
        }
    }
}
