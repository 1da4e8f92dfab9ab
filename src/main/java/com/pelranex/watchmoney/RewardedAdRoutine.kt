/*
 * Shows a loaded rewarded ad after confirming the user's reward session. A missing session, or an
 * exception during setup, is reported through handleReward with a user message and a reason code.
 * Otherwise the content callback is attached and the show is posted to the UI thread.
 */
package com.pelranex.watchmoney

import android.app.Activity
import app.ui.screens.AvatarAndRewardHandler
import app.ui.screens.StateResetAction
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlin.jvm.internal.Ref

suspend fun rewardedAdRoutine(
    adManager: RewardedAdManager,
    RewardedAd: RewardedAd,
    activity: Activity,
    onEarnReward: Ref.BooleanRef,
    onAdFailed: (() -> Unit)?,
    onAdDismissed: StateResetAction,
    onAdClicked: AvatarAndRewardHandler
) {
    // Suspends until the repository confirms a session; false stops the routine before the ad is
    // touched.
    val hasSession = adManager.userRepository.ensureRewardSession()
    if (!hasSession) {
        RewardedAdManager.handleReward(
            onEarnReward,
            adManager,
            onAdFailed,
            activity,
            "Não foi possível conectar ao servidor. Faça login novamente.",
            "missing_cloudflare_session"
        )
        return
    }
    // Only errors thrown while attaching the callback or posting the runnable are caught here; the
    // runnable itself runs later on the UI thread.
    try {
        RewardedAd.fullScreenContentCallback =
            RewardedAdCallback2(
                onEarnReward,
                adManager,
                onAdFailed,
                activity
            )
        activity.runOnUiThread(
            RewardedShowRunnable(
                activity,
                adManager,
                onEarnReward,
                RewardedAd,
                onAdFailed,
                onAdDismissed,
                onAdClicked
            )
        )
    } catch (exception: Exception) {
        ErrorLogger.logException(exception, "show failed safely: ", "ADMOB_REWARDED")
        RewardedAdManager.handleReward(
            onEarnReward,
            adManager,
            onAdFailed,
            activity,
            "Anúncio ainda não disponível. Tente novamente em alguns segundos.",
            "show_exception"
        )
    }
}
