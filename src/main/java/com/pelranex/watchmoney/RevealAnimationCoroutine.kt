/*
 * Runs a staged reveal: it fades alpha to 1 over 1500 ms, then shows the title, and 900 ms later
 * the button.
 */
package com.pelranex.watchmoney

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun revealAnimation(
    alpha: Animatable<Float, AnimationVector1D>,
    showTitle: MutableState<Boolean>,
    showButton: MutableState<Boolean>,
) {
    alpha.animateTo(1f, tween(durationMillis = 1_500, easing = FastOutSlowInEasing))
    showTitle.value = true
    // Cancelling the calling coroutine before this point leaves the button hidden.
    delay(900L)
    showButton.value = true
}
