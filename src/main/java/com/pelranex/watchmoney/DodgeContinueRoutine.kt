/*
 * Starts a coroutine that waits 150 ms, then shows a rewarded ad: earning the reward continues the
 * dodge, while closing the ad or it being unavailable finishes the dodge.
 */
package com.pelranex.watchmoney

import android.app.Activity
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun CoroutineScope.dodgeContinueRoutine(
    activity: Activity?,
    onFinishDodge: () -> Unit,
    adManager: AdManager,
    continueDodge: () -> Unit
) = launch {
    delay(150L)

    // Without an activity no ad is shown, and the dodge just finishes.
    if (activity == null) {
        Log.w("DODGE_AD_FLOW", "continue ad failed invalid_activity")

        onFinishDodge()
    } else {
        adManager.showRewarded(
            activity = activity,
            source = "dodge_continue_rewarded",
            onRewarded = { continueDodge() },
            onClosed = { onFinishDodge() },
            onUnavailable = { AdContinueFailureLogger(1, onFinishDodge).invoke(it) }
        )
    }
}
