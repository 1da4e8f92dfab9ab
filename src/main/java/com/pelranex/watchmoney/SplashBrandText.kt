/*
 * Returns content for AnimatedVisibility that draws fixed text in ExtraBold with
 * AppColors.brandText, at textSize sp, with a 3 dp start inset. textSize is captured when the
 * lambda is created.
 */
package com.pelranex.watchmoney

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.color.AppColors

internal fun SplashBrandText(textSize: Int): @Composable AnimatedVisibilityScope.() -> Unit = {
    Text(
        text = "atchMoney",
        modifier = Modifier.padding(start = 3.dp),
        color = AppColors.brandText,
        fontSize = textSize.sp,
        fontWeight = FontWeight.ExtraBold,
        letterSpacing = 0.sp
    )
}
