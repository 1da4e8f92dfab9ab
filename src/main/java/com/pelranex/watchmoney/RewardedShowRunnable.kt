/*
 * Shows a loaded AdMob rewarded ad in two steps, chosen by which constructor is used. The
 * activity-first constructor (mode 1) makes the window fit system windows, then posts a mode 0
 * copy of itself to the decor view after 250 ms. The mode 0 run checks that the controller is
 * still showing, the shared flag is unset and the activity is alive. It then shows the ad with a
 * RewardEarnedListener. Any abort or exception goes to RewardedAdManager.handleReward with a user
 * message and a reason code.
 */
package com.pelranex.watchmoney

import android.app.Activity
import androidx.core.view.WindowCompat
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlin.jvm.internal.Ref.BooleanRef
import app.ui.screens.AvatarAndRewardHandler
import app.ui.screens.StateResetAction

class RewardedShowRunnable
private constructor(
    private val mode: Int,
    private val activity: Activity,
    private val controller: RewardedAdManager,
    private val state: BooleanRef,
    private val rewardedAd: RewardedAd,
    private val onFailure: (() -> Unit)?,
    private val onSuccess: StateResetAction,
    private val onResult: AvatarAndRewardHandler
) : Runnable {
    // Mode 1 entry point, which prepares the window before the delayed show.
    constructor(
        activity: Activity,
        controller: RewardedAdManager,
        state: BooleanRef,
        rewardedAd: RewardedAd,
        onFailure: (() -> Unit)?,
        onSuccess: StateResetAction,
        onResult: AvatarAndRewardHandler
    ) : this(1, activity, controller, state, rewardedAd, onFailure, onSuccess, onResult)

    // Mode 0 entry point; its parameter order differs from the other constructor so the two
    // overloads have distinct signatures.
    constructor(
        controller: RewardedAdManager,
        state: BooleanRef,
        activity: Activity,
        rewardedAd: RewardedAd,
        onFailure: (() -> Unit)?,
        onSuccess: StateResetAction,
        onResult: AvatarAndRewardHandler
    ) : this(0, activity, controller, state, rewardedAd, onFailure, onSuccess, onResult)

    override fun run() {
        if (mode == 0) {
            try {
                // During the 250 ms delay the controller or the shared flag may have changed, so
                // both are rechecked; a finishing or destroyed activity cannot host the ad.
                if (!controller.showing || state.element || activity.isFinishing || activity.isDestroyed) {
                    RewardedAdManager.handleReward(state, controller, onFailure, activity, "Anúncio cancelado antes de abrir.", "show_cancelled_before_open")
                    return
                }
                // Failure of this call is ignored so it cannot stop the show.
                runCatching { rewardedAd.setImmersiveMode(false) }
                android.util.Log.d("ADMOB_REWARDED", "calling legacy rewarded show")
                rewardedAd.show(activity, RewardEarnedListener(controller, onSuccess, onResult))
            } catch (e2: Exception) {
                ErrorLogger.logException(e2, "legacy rewarded failed to show exception=", "ADMOB_REWARDED")
                RewardedAdManager.handleReward(state, controller, onFailure, activity, "Anúncio ainda não disponível. Tente novamente em alguns segundos.", "show_exception")
            }
            // Keeps mode 0 from falling through into the window-preparation path below.
            return
        }
        try {
            android.util.Log.d("ADMOB_REWARDED", "prepare window for legacy rewarded")
            WindowCompat.setDecorFitsSystemWindows(activity.window, true)
            android.util.Log.d("ADMOB_REWARDED", "window prepared, delayed legacy rewarded show scheduled")
            activity.window.decorView.postDelayed(
                RewardedShowRunnable(controller, state, activity, rewardedAd, onFailure, onSuccess, onResult),
                250L
            )
        } catch (e: Exception) {
            ErrorLogger.logException(e, "legacy rewarded prepare failed exception=", "ADMOB_REWARDED")
            RewardedAdManager.handleReward(state, controller, onFailure, activity, "Anúncio ainda não disponível. Tente novamente em alguns segundos.", "prepare_exception")
        }
    }
}
