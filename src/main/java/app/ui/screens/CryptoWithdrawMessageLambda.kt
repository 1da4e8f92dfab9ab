/*
 * Shows a withdrawal status message in a full-width rounded card whose color is chosen from the
 * message text itself. The tone is error when the message contains any of three fragments,
 * ignoring case, and success otherwise. That one tone colors the text, a fill at 10% alpha and a
 * border at 35% alpha. The argument passed to invoke is never read.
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

class CryptoWithdrawMessageLambda(val message: String) : @Composable (Any?) -> Unit {
    @Composable
    override fun invoke(p1: Any?) {
        // These are plain substring checks, so a fragment inside a longer word also counts. An
        // empty message matches none of them and gets the success tone.
        val isError  = message.contains("erro", ignoreCase = true) ||
                       message.contains("não", ignoreCase = true)  ||
                       message.contains("inválid", ignoreCase = true)
        val shape    = RoundedCornerShape(AppShapes.cornerRadius)
        val tone     = if (isError) AppColors.error else AppColors.success
        Box(
            modifier = Modifier.fillMaxWidth().clip(shape).background(tone.copy(alpha = 0.10f)).border(1.dp, tone.copy(alpha = 0.35f), shape).padding(AppDimens2.cardPadding),
            contentAlignment = Alignment.TopStart
        ) {
            Text(message, color = tone, fontSize = 14.sp, textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth())
        }
    }
}
