/*
 * Provides a lazy-list item that shows a neutral bordered card with the localized payout
 * information text centered inside it. The composable lambda lives on an object so the same
 * content can be given to any LazyItemScope item slot. Because the text comes from string
 * resources, it follows the device locale.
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelranex.watchmoney.R
import ui.color.AppColors
import ui.color.AppDimens
import ui.color.AppShapes

internal object PayoutSetupHeaderItem2 {
    val instance: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(AppShapes.cornerRadius))
                .background(AppColors.cardBackground)
                .border(1.dp, AppColors.cardBorder, RoundedCornerShape(AppShapes.cornerRadius))
                .padding(AppDimens.cardPadding)
        ) {
            // fillMaxWidth on the Text lets TextAlign.Center take effect; without it the Text
            // would wrap its content and the centering would have no visible result.
            Text(
                text = stringResource(R.string.payout_info_text),
                color = AppColors.textMuted,
                fontSize = 13.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
