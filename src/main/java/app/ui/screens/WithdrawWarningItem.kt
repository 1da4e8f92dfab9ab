/*
 * Draws a full-width warning banner for a lazy list: a rounded, faintly tinted box with a warning
 * icon beside the withdrawal warning text. Everything uses the warning color, with opacity rising
 * from the fill to the text.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import com.pelranex.watchmoney.R
import ui.color.AppColors
import ui.color.Dimens
import ui.color.Shapes2

object WithdrawWarningItem {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Clip comes before background so the tint fills only the rounded shape. The border reuses
        // the same radius to trace that shape, and padding comes last so the content sits inside
        // the border.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(Shapes2.cardRadius))
                .background(AppColors.warning.copy(alpha = 0.07f))
                .border(1.dp, AppColors.warning.copy(alpha = 0.20f), RoundedCornerShape(Shapes2.cardRadius))
                .padding(Dimens.spacingMedium),
            horizontalArrangement = Arrangement.spacedBy(Dimens.spacingSmall),
            verticalAlignment = Alignment.Top
        ) {
            // A null content description marks the icon as decorative. Padding applied after the
            // 16 dp size insets the glyph within that box, nudging it down beside the top-aligned
            // text.
            Icon(
                Icons.Filled.Warning,
                null,
                tint = AppColors.warning.copy(alpha = 0.80f),
                modifier = Modifier
                    .size(16.dp)
                    .padding(top = 1.dp)
            )
            // Weight 1 takes the width left over after the icon and spacing, so long text wraps
            // instead of running past the edge.
            Text(
                stringResource(R.string.wallet_withdraw_warning),
                color = AppColors.warning.copy(alpha = 0.85f),
                fontSize = 12.sp,
                lineHeight = 17.sp,
                modifier = Modifier.weight(1f)
            )
        }
    }
}
