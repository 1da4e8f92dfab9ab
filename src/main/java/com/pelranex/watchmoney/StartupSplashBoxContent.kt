/*
 * Draws the startup splash card inside a BoxWithConstraints. The card has a gradient and a border,
 * and holds a glow box with the laser mark and the brand text, then an optional loading row below.
 * All sizes switch to a compact set when the available width is under 360 dp. Animation state
 * comes from the caller. laserProgress and laserOffset are read on each composition to drive the
 * mark, and setting showBrand to true brings the brand text in. showSubtitle is a plain Boolean,
 * fixed when the object is built.
 */
package com.pelranex.watchmoney

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.anim.NumberFormatter
import ui.color.AppColors
import ui.color.AppDimens
import ui.color.AppShapes

/**
 * Usable directly as the content lambda of a BoxWithConstraints, whose scope supplies the maxWidth
 * that picks the size set.
 */
class StartupSplashBoxContent(
    private val showSubtitle: Boolean,
    private val laserProgress: Animatable<Float, AnimationVector1D>,
    private val laserOffset: State<Float>,
    private val showBrand: MutableState<Boolean>
) : @Composable (BoxWithConstraintsScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxWithConstraintsScope) {
        // Narrow screens get a smaller splash card
        val compactSplash = scope.maxWidth < 360.dp
        // At a max width of 320 dp the mark area is 72 by 60 dp; at 411 dp it is 92 by 76 dp.
        val sparkleWidth = if (compactSplash) 72.dp else 92.dp
        val sparkleHeight = if (compactSplash) 60.dp else 76.dp
        // Plain Int sizes, passed on unchanged to the brand text and loading row builders.
        val brandSize = if (compactSplash) 31 else 38
        val subtitleSize = if (compactSplash) 12 else 14

        // Clip and border use the same corner radius, so the border follows the clipped edge.
        // Padding comes last in the chain, so it insets the content inside the border.
        Box(
            modifier = Modifier.fillMaxWidth()
                .clip(shape = RoundedCornerShape(AppShapes.cornerLarge))
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            AppColors.cardGradientStart.copy(alpha = 0.96f),
                            AppColors.cardGradientEnd.copy(alpha = 0.82f),
                        )
                    )
                )
                .border(
                    width = 1.dp,
                    color = AppColors.cardBorder,
                    shape = RoundedCornerShape(AppShapes.cornerLarge),
                )
                .padding(
                    horizontal = if (compactSplash) AppDimens.spacingMd else AppDimens.spacingLg,
                    vertical = if (compactSplash) AppDimens.spacingLg else AppDimens.spacingXl,
                )
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(AppDimens.spacingMd),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Radial glow that fades from accent through accentSecondary to transparent,
                // behind the mark and the brand.
                Box(
                    modifier = Modifier
                        .clip(shape = RoundedCornerShape(AppShapes.cornerLarge))
                        .background(
                            brush = Brush.radialGradient(
                                colors = listOf(
                                    AppColors.accent.copy(alpha = 0.18f),
                                    AppColors.accentSecondary.copy(alpha = 0.07f),
                                    Color.Transparent,
                                )
                            )
                        )
                        .padding(
                            horizontal = AppDimens.spacingMd,
                            vertical = AppDimens.spacingSm,
                        )
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Reading .value during composition subscribes to these states, so each
                        // animation frame recomposes the mark.
                        SplashLaserW(
                            laserProgress.value,
                            laserOffset.value,
                            sparkleWidth,
                            sparkleHeight,
                        )
                        // Enter fades and slides over 750 ms together. Only the enter transition
                        // is set, so the library's default exit applies if showBrand goes false.
                        // If showBrand is already true on first composition, the text appears
                        // without animating.
                        AnimatedVisibility(
                            visible = showBrand.value,
                            enter = fadeIn(
                                animationSpec = tween(durationMillis = 750)
                            ).plus(
                                slideInHorizontally(
                                    animationSpec = tween(
                                        durationMillis = 750,
                                        easing = FastOutSlowInEasing,
                                    ),
                                    initialOffsetX = { NumberFormatter(23)(it) as Int },
                                )
                            ),
                            content = SplashBrandText(brandSize),
                        )
                    }
                }
                // Fade only, over 400 ms with no slide. Because showSubtitle is a constructor
                // value, visibility changes only when a new instance is composed with a different
                // value.
                AnimatedVisibility(
                    visible = showSubtitle,
                    enter = fadeIn(
                        animationSpec = tween(durationMillis = 400)
                    ),
                    content = SplashLoadingRow(subtitleSize),
                )
            }
        }
    }
}
