package com.pelranex.watchmoney

import android.app.Activity
import kotlinx.coroutines.delay

class DelayedActivityRunnable(
    private val activity: Activity,
    private val message: String,
    private val listener: RewardedAdManager,
) {
    /**
     * Waits 120 ms before showing. Exceptions from posting to the UI thread are swallowed, not
     * reported.
     */
    suspend fun run() {
                        delay(120)
                        try {
                            activity.runOnUiThread { listener.show(activity, message) }
                        } catch (throwable: Exception) {
                            // Posting to the UI thread is best effort; failures are ignored.
                        }
    }
}
