/*
 * Shows an animated startup splash and decides when to call `onDone`. A fixed timeline fades in
 * the logo, then starts the reveal, then starts the exit. Once the exit has started and the caller
 * passes `canContinue` as true, `onDone` fires after a short pause, and a separate 12-second timer
 * calls it regardless. One infinite transition drives a glow pulse, particle drift and a sweeping
 * beam, all drawn by `SplashBackgroundEffects` behind the content. `SplashLaserW` draws a wave
 * strip through `ProgressWaveDrawer`.
 */
package com.pelranex.watchmoney

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.delay
import ui.color.AppColors
import ui.color.AppDimens

@Composable
fun WatchMoneyStartupSplash(
    canContinue: Boolean,
    onDone: () -> Unit
) {
    val logoIn = remember { Animatable(0f) }
    val revealStarted = remember { mutableStateOf(false) }
    val exitStarted = remember { mutableStateOf(false) }

    // Timeline: the logo tween takes 520 ms, the reveal starts 760 ms later (about 1280 ms in),
    // and the exit starts 680 ms after that (about 1960 ms in).
    LaunchedEffect(Unit) {
        logoIn.animateTo(1f, tween(520, easing = FastOutSlowInEasing))
        delay(760)
        revealStarted.value = true
        delay(680)
        exitStarted.value = true
    }

    // Keyed on both values, so this effect restarts whenever either changes. If `canContinue` only
    // becomes true after the exit has started, `onDone` runs 260 ms after that change, and if it
    // flips back to false within those 260 ms the pending call is cancelled.
    LaunchedEffect(exitStarted.value, canContinue) {
        if (exitStarted.value && canContinue) {
            delay(260)
            onDone()
        }
    }

    // This fallback does not check `canContinue` or `exitStarted`.
    LaunchedEffect(Unit) {
        delay(12000)
        onDone()
    }

    val bgTransition = rememberInfiniteTransition(label = "splash_bg")
    // The glow moves from 0.25 to 0.8 over 1100 ms and back again, so one full pulse takes 2200
    // ms.
    val glowAlpha by bgTransition.animateFloat(
        initialValue = 0.25f,
        targetValue = 0.8f,
        animationSpec = infiniteRepeatable(
            animation = tween(1100, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "glow"
    )
    // The particle progress climbs from 0 to 1 every 5 s and jumps back to 0 each time.
    val particlesX by bgTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(5000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "particles"
    )
    // The beam progress runs 0.4 past each end of the 0 to 1 range and restarts every 7 s.
    val beamX by bgTransition.animateFloat(
        initialValue = -0.4f,
        targetValue = 1.4f,
        animationSpec = infiniteRepeatable(
            animation = tween(7000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "beam"
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background),
        contentAlignment = Alignment.Center
    ) {
        // Drawn first in the `Box`, so the splash content is layered on top of it.
        SplashBackgroundEffects(
            progress = particlesX,
            beamProgress = beamX
        )

        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.safeDrawing)
                .padding(horizontal = AppDimens.screenPadding),
            contentAlignment = Alignment.Center
        ) {
            // `StartupSplashBoxContent` returns a function that is applied to this
            // `BoxWithConstraints` scope. Its first argument is true only when the exit has
            // started and `canContinue` is true, and the glow is passed as a `State` object rather
            // than a plain float.
            StartupSplashBoxContent(
                exitStarted.value && canContinue,
                logoIn,
                rememberUpdatedState(glowAlpha),
                revealStarted
            )(this)
        }
    }
}

@Composable
fun SplashBackgroundEffects(
    progress: Float,
    beamProgress: Float
) {
    // Remembered without keys, so the same list instance is kept and it does not by itself cause
    // the drawer below to be rebuilt.
    val particles = remember {
        listOf(
            Triple(0.07f, 1.0f, 0.0f),
            Triple(0.17f, 0.68f, 0.18f),
            Triple(0.29f, 1.30f, 0.43f),
            Triple(0.41f, 0.85f, 0.61f),
            Triple(0.53f, 1.10f, 0.27f),
            Triple(0.64f, 0.62f, 0.79f),
            Triple(0.75f, 1.25f, 0.12f),
            Triple(0.86f, 0.92f, 0.54f),
            Triple(0.12f, 1.45f, 0.72f),
            Triple(0.93f, 0.73f, 0.38f)
        )
    }
    val beamColor = Color(0xFFFFAA00)
    val particleColor = Color(0xFFFF6B1A)
    // `progress` and `beamProgress` change on every animation frame, so a new drawer is created on
    // each frame and the `Canvas` redraws with the current values.
    val drawer = remember(particles, progress, beamProgress) {
        BackgroundStreakDrawer(
            particleColor,
            beamColor,
            beamProgress,
            progress,
            particles
        )
    }
    Canvas(
        modifier = Modifier.fillMaxSize(),
        onDraw = drawer
    )
}

@Composable
fun SplashLaserW(
    waveFrequency: Float,
    waveScale: Float,
    waveImageSize: Dp,
    waveContainerHeight: Dp,
    modifier: Modifier = Modifier
) {
    val baseWave = Color(0xFFFF8C00)
    val highlightWave = Color(0xFFFF6B1A)
    val detailWave = Color(0xFFFFE066)
    val drawScale = 1f / 4

    // Keyed only on frequency and scale, because the colours and `drawScale` (1/4, i.e. 0.25) are
    // the same on every composition.
    val drawer = remember(waveFrequency, waveScale) {
        ProgressWaveDrawer(
            drawScale,
            waveFrequency,
            baseWave,
            waveScale,
            highlightWave,
            detailWave
        )
    }

    Canvas(
        modifier = modifier.size(
            width = waveImageSize,
            height = waveContainerHeight
        ),
        onDraw = drawer
    )
}
