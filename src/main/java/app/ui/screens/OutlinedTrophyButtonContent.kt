/*
 * Builds outlined-button content whose two states share one layout: a leading 16dp or 18dp
 * element, an AppDimens2.iconSpacing gap, then a 14sp semibold string. The loading flag is fixed
 * when the lambda is created.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelranex.watchmoney.R
import ui.color.AppColors
import ui.color.AppDimens2

/** Outlined button content: a progress indicator while loading, otherwise a trophy icon. */
private fun OutlinedTrophyButtonContent(loading: Boolean): @Composable RowScope.() -> Unit = {
    if (loading) {
        // The spinner is drawn in AppColors.accent rather than the translucent black used in
        // LoadingButtonContent, and the text here is 14sp instead of 15sp.
        CircularProgressIndicator(
            Modifier.size(16.dp), color = AppColors.accent, strokeWidth = 2.dp
        )
        Spacer(Modifier.width(AppDimens2.iconSpacing))
        Text(stringResource(R.string.signin_checking), fontWeight = FontWeight.SemiBold, fontSize = 14.sp)
    } else {
        // A null content description keeps the trophy icon silent for screen readers, leaving
        // signin_trophy_room as the label.
        Icon(Icons.Filled.EmojiEvents, null, Modifier.size(18.dp))
        Spacer(Modifier.width(AppDimens2.iconSpacing))
        Text(stringResource(R.string.signin_trophy_room), fontWeight = FontWeight.SemiBold, fontSize = 14.sp)
    }
}
