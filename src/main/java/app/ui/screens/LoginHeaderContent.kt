/*
 * Lays out the login header as one centred column: the logo, then a title-and-intro group, then
 * the feature chips. The title and intro sit in their own inner column, so their spacing is set
 * apart from the outer column's gaps.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.pelranex.watchmoney.R
import ui.color.AppColors
import ui.color.AppDimens

@Composable
internal fun AnimatedVisibilityScope.LoginHeaderContent() {
    // Outer spacing AppDimens.spacingLg separates the logo, the title block and the feature chips.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppDimens.spacingLg),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LoginLogo()

        // Title and intro are grouped so they share their own spacing, AppDimens.spacingXs, apart from the
        // outer column.
        Column(
            verticalArrangement = Arrangement.spacedBy(AppDimens.spacingXs),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The app title is a literal string, so it doesn't change with the locale, unlike the
            // intro below.
            Text(
                text = "WatchMoney",
                color = AppColors.textPrimary,
                fontSize = 34.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.sp
            )
            // The intro comes from string resources and is centred, because it can wrap onto
            // several lines.
            Text(
                text = stringResource(R.string.login_intro),
                color = AppColors.textSecondary,
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
        }

        LoginFeatureChips()
    }
}
