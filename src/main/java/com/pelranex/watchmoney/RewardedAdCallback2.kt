/*
 * Receives full-screen events for a shown rewarded ad and finishes the showing once, whether the
 * ad was dismissed or failed to show. It does this through a gate shared with
 * RewardedAdManager.handleReward.
 */
package com.pelranex.watchmoney

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class RewardedAdCallback2(
    private val rewardGate: Ref.BooleanRef,
    private val owner: RewardedAdManager,
    private val onDismissed: (() -> Unit)?,
    private val activity: Activity,
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        Log.d("ADMOB_REWARDED", "dismissed")
        // The gate is shared with the failure path so the ad is finished only once.
        if (!rewardGate.element) {
            // Clears showing and rewardedAd, launches DelayedActivityRunnable on owner.scope, then
            // asks loadAd for the next ad.
            rewardGate.element = true
            owner.showing = false
            owner.rewardedAd = null
            owner.scope.launch { DelayedActivityRunnable(activity, "dismissed", owner).run() }
            owner.loadAd()
            // Exceptions from the caller's onDismissed are swallowed so they never propagate out
            // of the SDK callback.
            try {
                onDismissed?.invoke()
            } catch (_: Exception) {
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.e("ADMOB_REWARDED", "failed to show code=${adError.code} message=${adError.message}")
        // Hands the error text and the reason failed_to_show to handleReward, which checks and
        // sets the same rewardGate.
        RewardedAdManager.handleReward(rewardGate, owner, onDismissed, activity, "Falha ao exibir anúncio: ${adError.message}", "failed_to_show")
    }

    override fun onAdShowedFullScreenContent() {
        Log.d("ADMOB_REWARDED", "onAdShowedFullScreenContent")
    }
}
