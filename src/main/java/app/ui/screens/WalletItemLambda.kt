/*
 * Holds one lazy-list item lambda that draws a full-width rounded box, tinted and outlined in the
 * accent colour, with the centred "coming soon" wallet text inside.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelranex.watchmoney.R
import ui.color.AppColors
import ui.color.AppDimens2
import ui.color.AppShapes

object WalletItemLambda {
    // Bordered notice item shown in the wallet list
    val content: @Composable LazyItemScope.() -> Unit = {
        Box(Modifier.fillMaxWidth().clip(RoundedCornerShape(AppShapes.cornerRadius)).background(AppColors.accent.copy(alpha = 0.10f)).border(width = 1.dp, color = AppColors.accent.copy(alpha = 0.35f), shape = RoundedCornerShape(AppShapes.cornerRadius)).padding(AppDimens2.contentPadding), Alignment.TopStart) {
            // The text fills the box width, so TextAlign.Center centres it across the whole item;
            // its 14 sp size is fixed here, not taken from the theme typography.
            Text(stringResource(R.string.wallet_coming_soon), Modifier.fillMaxWidth(), AppColors.accent, 14.sp, textAlign = TextAlign.Center)
        }
    }
}
