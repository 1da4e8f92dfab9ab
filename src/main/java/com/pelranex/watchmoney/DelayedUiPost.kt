/*
 * Waits 120 ms, then posts presentFullscreenAfterSplash to the UI thread; any exception thrown by
 * the posting call is swallowed.
 */
package com.pelranex.watchmoney

import android.app.Activity
import kotlinx.coroutines.delay

suspend fun delayedUiPost(
    activity: Activity,
    dispatcher: AdManager,
    message: String,
    rewardLabel: String
) {
    delay(120L)
    try {
        activity.runOnUiThread {
            dispatcher.presentFullscreenAfterSplash(
                message = message,
                rewardLabel = rewardLabel
            )
        }
    } catch (e: Exception) {
    }
}
