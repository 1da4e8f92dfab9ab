/*
 * Shows a rewarded ad in two steps on the activity's UI. An instance built through the secondary
 * constructor starts in state 0; it disables edge-to-edge on the window and posts a fresh
 * primary-constructor instance, in state 1, to the decor view 250 ms later. That second instance
 * rechecks the owner and activity, then calls show with a RewardListener. Both instances share the
 * same done and onDone flags. Any cancellation or exception ends in AdManager.finishPhaseRewarded
 * with a reason string.
 */
package com.pelranex.watchmoney

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlin.jvm.internal.Ref

class PhaseRewardedShowTask(
    val owner: AdManager,
    val done: Ref.BooleanRef,
    val activity: Activity,
    val rewardedAd: RewardedAd,
    val source: String,
    val onShown: () -> Unit,
    val onFailed: () -> Unit,
    val onResult: (String) -> Unit,
    val onDone: Ref.BooleanRef
) : Runnable {
    // 0 prepares the window and schedules the show, 1 shows the ad
    var state: Int = 1
        /**
         * Only the constructors set this, and run never changes it, so step 1 always runs in a
         * separate instance.
         */
        private set

    /**
     * Parameters come in a different order from the primary constructor. Only this overload sets
     * state 0, so it is the entry point for the preparation step.
     */
    constructor(
        source: String,
        activity: Activity,
        owner: AdManager,
        done: Ref.BooleanRef,
        rewardedAd: RewardedAd,
        onShown: () -> Unit,
        onFailed: () -> Unit,
        onResult: (String) -> Unit,
        onDone: Ref.BooleanRef
    ) : this(owner, done, activity, rewardedAd, source, onShown, onFailed, onResult, onDone) {
        state = 0
    }

    override fun run() {
        when (state) {
            0 -> {
                val source = source
                val activity = activity
                val owner = owner
                val done = done
                val rewardedAd = rewardedAd
                val onShown = onShown
                val onFailed = onFailed
                val onResult = onResult
                val onDone = onDone
                try {
                    Log.d("GAME_ADS", "prepare window for phase rewarded source=" + source)
                    disableEdgeToEdge(activity)
                    Log.d("GAME_ADS", "window prepared, delayed phase rewarded show scheduled source=" + source)
                    // This instance comes from the primary constructor and so starts in state 1.
                    // The show therefore runs 250 ms after the window change, through the decor
                    // view's handler.
                    activity.window.decorView.postDelayed(
                        PhaseRewardedShowTask(owner, done, activity, rewardedAd, source, onShown, onFailed, onResult, onDone),
                        250L
                    )
                    return
                } catch (exception: Exception) {
                    Log.w("GAME_ADS", "phase rewarded prepare failed source=$source exception=${exception.javaClass.simpleName}")
                    // Each failure point passes its own reason: prepare_exception,
                    // show_cancelled_before_open or show_exception. All of them pass the status
                    // failed.
                    AdManager.finishPhaseRewarded(done, onShown, onFailed, onResult, source, onDone, owner, activity, "prepare_exception", "failed")
                    return
                }
            }
            else -> {
                val owner = owner
                val done = done
                val activity = activity
                val rewardedAd = rewardedAd
                val source = source
                val onShown = onShown
                val onFailed = onFailed
                val onResult = onResult
                val onDone = onDone
                try {
                    // The 250 ms delay lets any of these change, so the show is abandoned if the
                    // owner no longer marks a reward in progress, if done is already set, or if
                    // the activity is gone.
                    if (!owner.rewardInProgress || done.element || AdManager.isActivityGone(activity)) {
                        AdManager.finishPhaseRewarded(
                            done,
                            onShown,
                            onFailed,
                            onResult,
                            source,
                            onDone,
                            owner,
                            activity,
                            "show_cancelled_before_open",
                            "failed"
                        )
                        return
                    }
                    // Any Throwable from setImmersiveMode is swallowed, so it never stops the show
                    // call.
                    try {
                        rewardedAd.setImmersiveMode(false)
                    } catch (_: Throwable) {
                    }
                    Log.d("GAME_ADS", "calling phase rewarded show source=" + source)
                    // The listener receives the same onDone flag that finishPhaseRewarded
                    // receives.
                    rewardedAd.show(activity, RewardListener(onDone, source, 1))
                    return
                } catch (exception: Exception) {
                    Log.w("GAME_ADS", "phase rewarded failed to show source=$source exception=${exception.javaClass.simpleName}")
                    AdManager.finishPhaseRewarded(done, onShown, onFailed, onResult, source, onDone, owner, activity, "show_exception", "failed")
                    return
                }
            }
        }
    }
}
