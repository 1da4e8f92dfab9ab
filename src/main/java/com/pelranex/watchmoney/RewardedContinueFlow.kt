/*
 * Shows the breakout continue ad after a 150 ms pause, and if there is no activity it logs and
 * dismisses. onRewarded fires when the reward is granted. onDismiss covers both a closed ad and an
 * unavailable one, and the unavailable case goes through AdContinueFailureLogger.
 */
package com.pelranex.watchmoney

import android.app.Activity
import android.util.Log
import kotlinx.coroutines.delay

internal class RewardedContinueFlow(
    private val activity: Activity?,
    private val onDismiss: () -> Unit,
    private val adController: AdManager,
    private val onRewarded: () -> Unit
) {
    suspend fun run() {
        delay(150)
        val currentActivity = activity ?: run {
            Log.w(TAG, "continue ad failed invalid_activity")
            onDismiss()
            return
        }
        adController.showRewarded(
            activity = currentActivity,
            source = "breakout_continue_rewarded",
            onRewarded = onRewarded,
            onClosed = onDismiss,
            onUnavailable = { AdContinueFailureLogger(2, onDismiss).invoke(it) }
        )
    }

    companion object {
        private const val TAG = "BREAKOUT_AD_FLOW"
    }
}
