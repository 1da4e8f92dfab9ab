package com.pelranex.watchmoney

import android.app.Activity
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlin.jvm.internal.Ref

suspend fun rewardedAdRoutine(
    adManager: RewardedAdManager,
    RewardedAd: RewardedAd,
    activity: Activity,
    onEarnReward: Ref.BooleanRef,
    onAdFailed: () -> Unit,
    onAdDismissed: () -> Unit,
    onAdClicked: (String) -> Unit
) {
    // Without a session the ad is never shown; handleReward gets the login message instead.
    val hasSession = adManager.userRepository.hasSession()
    if (!hasSession) {
        RewardedAdManager.handleReward(
            userEarnedReward = onEarnReward,
            adManager = adManager,
            onAdFailed = onAdFailed,
            activity = activity,
            debugMessage = "Não foi possível conectar ao servidor. Faça login novamente.",
            logReason = "missing_cloudflare_session"
        )
        return
    }
    try {
        // The callback is set before the show is posted, so no full-screen event is missed.
        RewardedAd.fullScreenContentCallback =
            RewardedAdCallback2(
                onEarnReward = onEarnReward,
                adManager = adManager,
                onAdFailed = onAdFailed,
                activity = activity
            )
        // The ad is shown on the UI thread; if already there, the runnable runs at once.
        activity.runOnUiThread(
            RewardedShowRunnable(
                activity = activity,
                adManager = adManager,
                onEarnReward = onEarnReward,
                RewardedAd = RewardedAd,
                onAdFailed = onAdFailed,
                onAdDismissed = onAdDismissed,
                onAdClicked = onAdClicked
            )
        )
    } catch (exception: Exception) {
        // Exceptions from the runnable land here only when it runs at once on the UI thread.
        Logger.e(exception, "show failed safely: ", "ADMOB_REWARDED")
        RewardedAdManager.handleReward(
            userEarnedReward = onEarnReward,
            adManager = adManager,
            onAdFailed = onAdFailed,
            activity = activity,
            debugMessage = "Anúncio ainda não disponível. Tente novamente em alguns segundos.",
            logReason = "show_exception"
        )
    }
}
