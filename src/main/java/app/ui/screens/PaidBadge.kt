/*
 * Renders a full-width rounded badge with a check icon and the localized already-paid wallet text,
 * drawn entirely in the app's success colour. It is an extension on AnimatedVisibilityScope, so it
 * can only be called inside an AnimatedVisibility content block, though its body uses nothing from
 * that scope.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelranex.watchmoney.R
import ui.color.AppColors
import ui.color.AppDimens
import ui.color.AppShapes

@Composable
fun AnimatedVisibilityScope.PaidBadge() {
    // Modifier order matters here: clip comes before background so the translucent fill follows
    // the rounded corners, the border reuses the same shape, and padding comes last so it insets
    // the content inside the drawn background and border.
    Row(
        modifier            = Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(AppShapes.cardRadius))
            .background(AppColors.success.copy(alpha = 0.12f))
            .border(1.dp, AppColors.success.copy(alpha = 0.35f), RoundedCornerShape(AppShapes.cardRadius))
            .padding(horizontal = AppDimens.medium, vertical = AppDimens.small),
        horizontalArrangement = Arrangement.spacedBy(AppDimens.small),
        verticalAlignment   = Alignment.CenterVertically
    ) {
        // The icon is decorative, so its contentDescription is null and accessibility services
        // read only the text beside it.
        Icon(
            imageVector        = Icons.Filled.CheckCircle,
            contentDescription = null,
            modifier           = Modifier.size(16.dp),
            tint               = AppColors.success
        )
        Text(
            stringResource(R.string.wallet_already_paid),
            color      = AppColors.success,
            fontSize   = 12.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}
