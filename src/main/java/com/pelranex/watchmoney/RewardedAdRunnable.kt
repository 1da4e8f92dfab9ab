/*
 * Shows a rewarded ad in two steps. An instance in mode 0 prepares the activity window and posts a
 * second instance in mode 1. After 250 ms that instance rechecks state and calls ad.show. Both
 * share the same finished and rewarded holders. A prepare or show exception, or a show cancelled
 * before opening, ends in RewardedAdManager.finishRewarded with its own reason string.
 */
package com.pelranex.watchmoney

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlin.jvm.internal.Ref

/**
 * Mode 0 prepares the window and schedules mode 1, which shows the rewarded ad.
 */
class RewardedAdRunnable : Runnable {
    val mode: Int
    val adManager: RewardedAdManager
    /**
     * Shared mutable flag; in mode 1, if it is already set, the ad is not shown.
     */
    val finished: Ref.BooleanRef
    val activity: Activity
    val ad: RewardedAd
    val source: String
    val onResult: (Boolean) -> Unit
    val rewarded: Ref.BooleanRef

    /**
     * The two constructors differ only in parameter order. This one, with adManager first, sets
     * mode 1 and is the one that mode 0 posts.
     */
    constructor(
        adManager: RewardedAdManager,
        finished: Ref.BooleanRef,
        activity: Activity,
        ad: RewardedAd,
        source: String,
        onResult: (Boolean) -> Unit,
        rewarded: Ref.BooleanRef
    ) {
        mode = 1
        this.adManager = adManager
        this.finished = finished
        this.activity = activity
        this.ad = ad
        this.source = source
        this.onResult = onResult
        this.rewarded = rewarded
    }

    override fun run() {
        when (mode) {
            0 -> {
                try {
                    Log.d("GAME_ADS", "prepare window for ad source=$source format=rewarded")
                    prepareWindowForAd(activity)
                    Log.d("GAME_ADS", "window prepared, delayed show scheduled source=$source format=rewarded")
                    // The show step is posted to the decor view rather than called here, so it
                    // runs after a 250 ms delay. The new instance carries the same ad and holders.
                    activity.window.decorView.postDelayed(
                        RewardedAdRunnable(adManager, finished, activity, ad, source, onResult, rewarded),
                        250L
                    )
                } catch (e: Exception) {
                    Log.w(
                        "GAME_ADS",
                        "rewarded prepare failed source=$source exception=${e.javaClass.simpleName}"
                    )
                    RewardedAdManager.finishRewarded(
                        finished, onResult, source, rewarded, adManager, activity, "prepare_exception"
                    )
                }
            }
            else -> {
                try {
                    // Rechecked because the show step runs only after the posted delay. By then
                    // the manager may be inactive, the flow already finished, or the activity
                    // unavailable.
                    if (adManager.isActive && !finished.element &&
                        !RewardedAdManager.isActivityUnavailable(activity)
                    ) {
                        try {
                            ad.setImmersiveMode(false)
                        } catch (e: Throwable) {
                            // best effort; show the ad anyway
                        }
                        Log.d("GAME_ADS", "calling ad.show source=$source format=rewarded")
                        ad.show(activity, RewardListener(rewarded, source, 0))
                    } else {
                        RewardedAdManager.finishRewarded(
                            finished, onResult, source, rewarded, adManager, activity, "show_cancelled_before_open"
                        )
                    }
                } catch (e: Exception) {
                    Log.w(
                        "GAME_ADS",
                        "rewarded failed to show source=$source exception=${e.javaClass.simpleName}"
                    )
                    // Covers exceptions from ad.show itself. Errors from setImmersiveMode are
                    // swallowed above and never reach here.
                    RewardedAdManager.finishRewarded(
                        finished, onResult, source, rewarded, adManager, activity, "show_exception"
                    )
                }
            }
        }
    }

    /**
     * Mode 0 entry point. Putting source first is what selects this overload over the other.
     */
    constructor(
        source: String,
        activity: Activity,
        adManager: RewardedAdManager,
        finished: Ref.BooleanRef,
        ad: RewardedAd,
        onResult: (Boolean) -> Unit,
        rewarded: Ref.BooleanRef
    ) {
        mode = 0
        this.source = source
        this.activity = activity
        this.adManager = adManager
        this.finished = finished
        this.ad = ad
        this.onResult = onResult
        this.rewarded = rewarded
    }
}
