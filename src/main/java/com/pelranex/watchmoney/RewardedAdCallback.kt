/*
 * Builds a single full-screen ad callback for either a plain rewarded ad or a phase rewarded ad,
 * and routes each ad event to the matching handler for that kind. The private `mode` decides the
 * route: 0 goes to `AdManager.finishRewardedOnce` and `RewardedAdManager`, and any other value
 * goes to `AdManager.finishPhaseRewarded` and `PhaseRewardedAdManager`. The `Ref.BooleanRef`
 * holders are shared with the caller, so values written here are visible to it. Dismissal handling
 * runs as a coroutine on `owner.scope`.
 */
package com.pelranex.watchmoney

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * The two public constructors have the same parameter types but in a different order, and that
 * order alone sets `mode`. With `activity` before `onReward` the mode is 0, and with `onReward`
 * before `activity` it is 1, so swapping those two arguments silently switches the path.
 */
class RewardedAdCallback private constructor(
    private val mode: Int,
    private val source: String,
    private val rewardGranted: Ref.BooleanRef,
    private val owner: AdManager,
    private val earned: Ref.BooleanRef,
    private val flag: Ref.BooleanRef,
    private val onSuccess: () -> Unit,
    private val onDone: () -> Unit,
    private val onReward: (Boolean) -> Unit,
    private val activity: Activity
) : FullScreenContentCallback() {

    // Plain rewarded ad (mode 0)
    constructor(
        source: String,
        rewardGranted: Ref.BooleanRef,
        owner: AdManager,
        earned: Ref.BooleanRef,
        flag: Ref.BooleanRef,
        onSuccess: () -> Unit,
        onDone: () -> Unit,
        activity: Activity,
        onReward: (Boolean) -> Unit
    ) : this(0, source, rewardGranted, owner, earned, flag, onSuccess, onDone, onReward, activity)

    // Phase rewarded ad (mode 1)
    constructor(
        source: String,
        rewardGranted: Ref.BooleanRef,
        owner: AdManager,
        earned: Ref.BooleanRef,
        flag: Ref.BooleanRef,
        onSuccess: () -> Unit,
        onDone: () -> Unit,
        onReward: (Boolean) -> Unit,
        activity: Activity
    ) : this(1, source, rewardGranted, owner, earned, flag, onSuccess, onDone, onReward, activity)

    /**
     * A failure to show never reaches the dismiss handlers. It goes straight to the finishing
     * helper with the reason "failed_to_show", and the phase path also passes the extra status
     * "failed".
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (mode) {
            0 -> {
                Log.e("GAME_ADS", "rewarded failed to show source=${source} code=${adError.code} message=${adError.message}")
                AdManager.finishRewardedOnce(flag, onReward, source, earned, owner, activity, "failed_to_show")
            }
            else -> {
                Log.e(
                    "GAME_ADS",
                    "phase rewarded failed_to_show source=${source} code=${adError.code} message=${adError.message}"
                )
                AdManager.finishPhaseRewarded(
                    flag,
                    onSuccess,
                    onDone,
                    onReward,
                    source,
                    earned,
                    owner,
                    activity,
                    "failed_to_show",
                    "failed"
                )
            }
        }
    }

    /**
     * The handler is launched on the owner's scope rather than called in place, so this callback
     * returns before the dismissal handling finishes. `earned.element` is logged as it stands at
     * dismissal, before that handling runs.
     */
    override fun onAdDismissedFullScreenContent() {
        when (mode) {
            0 -> {
                Log.d("GAME_ADS", "rewarded dismissed source=${source} earned=${earned.element}")
                owner.scope.launch {
                    RewardedAdManager.handleRewardedDismiss(flag, earned, onSuccess, onDone, source, owner, activity)
                }
            }
            else -> {
                Log.d("GAME_ADS", "phase rewarded dismissed source=${source} earned=${earned.element}")
                owner.scope.launch {
                    PhaseRewardedAdManager.handlePhaseDismiss(earned, flag, onSuccess, onDone, onReward, source, owner, activity)
                }
            }
        }
    }

    /**
     * Both modes do the same thing here: they set `rewardGranted` to true, then cancel any pending
     * `owner.showJob` and clear it, so a later show starts with no leftover job.
     */
    override fun onAdShowedFullScreenContent() {
        when (mode) {
            0 -> {
                Log.d("GAME_ADS", "rewarded showed source=${source}")
                rewardGranted.element = true
                owner.showJob?.cancel()
                owner.showJob = null
            }
            else -> {
                Log.d("GAME_ADS", "phase rewarded showed source=${source}")
                rewardGranted.element = true
                owner.showJob?.cancel()
                owner.showJob = null
            }
        }
    }
}
