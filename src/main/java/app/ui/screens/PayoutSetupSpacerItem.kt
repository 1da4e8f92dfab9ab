/*
 * Supplies a lazy-list item that emits a section-height spacer followed by an accent-tinted help
 * banner with localized, centered text. Both children come from one LazyItemScope lambda stored on
 * an object, so the gap and the banner are always added together as a single list item.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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

// ── Info banner ───────────────────────────────────────────────────────────────

internal object PayoutSetupSpacerItem {
    /**
     * The spacer is emitted first, so the gap falls above the banner and separates it from the
     * content before this item.
     */
    val instance: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(AppDimens.sectionSpacing))

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(AppShapes.cornerRadius))
                .background(AppColors.accent.copy(alpha = 0.1f))
                .border(
                    1.dp,
                    AppColors.accent.copy(alpha = 0.4f),
                    RoundedCornerShape(AppShapes.cornerRadius)
                )
                .padding(AppDimens.smallSpacing)
        ) {
            // The banner uses smallSpacing padding and 12sp text, which is tighter than the
            // cardPadding cards, and the text fills the width so centering applies.
            Text(
                text = stringResource(R.string.payout_info_need_help),
                color = AppColors.accent,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
