/*
 * Waits 150 ms, then shows a rewarded ad under the source memory_continue_rewarded. onReward runs
 * when a reward is granted. onFailure runs for a null activity, a closed ad, or an unavailable ad,
 * the last through AdContinueFailureLogger.
 */
package com.pelranex.watchmoney

import android.app.Activity
import android.util.Log
import kotlinx.coroutines.delay

class MemoryAdContinuation(
    private val activity: Activity?,
    private val onFailure: () -> Unit,
    private val adManager: AdManager,
    private val onReward: () -> Unit
) {
    suspend fun run() {
        // The delay comes before the null check, so even a missing activity reports failure only
        // after it.
        delay(150)
        if (activity == null) {
            Log.w("MEMORY_AD_FLOW", "continue ad failed invalid_activity")
            onFailure()
        } else {
            adManager.showRewarded(
                activity = activity,
                source = "memory_continue_rewarded",
                onRewarded = { onReward() },
                onClosed = { onFailure() },
                onUnavailable = { AdContinueFailureLogger(0, onFailure).invoke(it) }
            )
        }
    }
}
