/*
 * Shows a full-width earnings banner as a lazy list item, with centred accent-coloured text on a
 * faint accent fill inside a rounded accent border.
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
import ui.color.Dimens
import ui.color.Shapes2

@Composable
fun LazyItemScope.WalletBannerItem() {

    // Modifier order matters here. clip comes before background so the fill follows the rounded
    // corners, and padding comes last so it moves the text in from the border instead of adding
    // space around the box.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(Shapes2.cornerRadius))
            .background(color = AppColors.accent.copy(alpha = 0.12f))
            .border(
                width = 1.dp,
                color = AppColors.accent.copy(alpha = 0.45f),
                shape = RoundedCornerShape(Shapes2.cornerRadius),
            )
            .padding(Dimens.cardPadding),
    ) {
        Text(
            text = stringResource(R.string.wallet_earnings_banner),
            modifier = Modifier.fillMaxWidth(),
            color = AppColors.accent,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
    }
}
