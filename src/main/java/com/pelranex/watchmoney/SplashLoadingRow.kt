/*
 * Returns content for AnimatedVisibility: a pill-shaped row holding a small spinner and the
 * localized loading text. The text size comes from textSize, and spacing and radii come from the
 * shared app dimensions.
 */
package com.pelranex.watchmoney

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.color.AppColors
import ui.color.AppShapes as AppRadii
import ui.color.AppDimens as AppSpacing

/**
 * Modifier order matters here. clip comes before background, so the 4%-white fill is cut to the
 * chip shape. border reuses that shape so it follows the rounded edge. padding comes last, which
 * keeps the inset inside the border.
 */
internal fun SplashLoadingRow(textSize: Int): @Composable AnimatedVisibilityScope.() -> Unit = {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AppSpacing.gap),
        modifier = Modifier
            .clip(RoundedCornerShape(AppRadii.chip))
            .background(Color.White.copy(alpha = 0.04f))
            .border(1.dp, AppColors.cardBorder, RoundedCornerShape(AppRadii.chip))
            .padding(vertical = AppSpacing.gap, horizontal = AppSpacing.inset)
    ) {
        // The spinner stays at 18 dp with a 2 dp stroke whatever textSize is, so only the label
        // scales.
        CircularProgressIndicator(
            modifier = Modifier.size(18.dp),
            color = AppColors.spinner,
            strokeWidth = 2.dp
        )
        // stringResource resolves R.string.hero_loading for the current configuration, so the
        // label follows the device locale.
        Text(
            text = stringResource(R.string.hero_loading),
            color = AppColors.loadingText,
            fontSize = textSize.sp
        )
    }
}
