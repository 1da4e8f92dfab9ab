/*
 * Handles rewarded ad load results for one of two owners, chosen by kind: 0 casts target to
 * AdManager and any other value casts it to RewardedAdManager. On success, each branch stores the
 * ad, clears its loading flag and sets its state to ScreenKind.THIRD. On failure, each branch
 * clears the ad and flag, publishes an ErrorState message and arranges a retry. AdManager uses its
 * own backoff job, and RewardedAdManager uses scheduleRetry.
 */
package com.pelranex.watchmoney

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardedLoadCallback(
    private val target: Any,
    private val kind: Int,
) : RewardedAdLoadCallback() {
    override fun onAdFailedToLoad(e: LoadAdError) {
        when (kind) {
            0 -> {
        // A target whose type does not match kind throws ClassCastException here.
        val self = target as com.pelranex.watchmoney.AdManager
            self.rewardedAd = null
            self.rewardedLoading = false
            // The error state is published before the retry, so the UI shows the ad as unavailable
            // during the backoff.
            self.adStateFlow.value = ErrorState("Anúncio indisponível.")
            Log.e("GAME_ADS", "load rewarded failed code=${e.code} message=${e.message}")
            self.rewardedFailureCount += 1
            // Back off 5s, 15s, then 30s between retries.
            val delayMs = when (self.rewardedFailureCount) {
                1 -> 5000L
                2 -> 15000L
                else -> 30000L
            }
            Log.d("GAME_ADS", "load rewarded retry scheduled delayMs=$delayMs failures=${self.rewardedFailureCount}")
            // Cancelling any earlier job keeps one pending reload, and from the third failure on
            // the delay stays at 30000 ms.
            self.rewardedLoadJob?.cancel()
            self.rewardedLoadJob = self.scope.launch {
                delay(delayMs)
                self.loadRewarded()
            }
            }
            else -> {
        val self = target as com.pelranex.watchmoney.RewardedAdManager
            Log.e("ADMOB_REWARDED", "load failed code=${e.code} message=${e.message}")
            self.rewardedAd = null
            self.loading = false
            self.adState.value = ErrorState("Anúncio indisponível. Tente novamente em alguns segundos.")
            self.scheduleRetry()
            }
        }
    }

    override fun onAdLoaded(ad: RewardedAd) {
        when (kind) {
            0 -> {
        val self = target as com.pelranex.watchmoney.AdManager
            self.rewardedAd = ad
            self.rewardedLoading = false
            // Zeroing the count makes the next failure wait only 5000 ms again.
            self.rewardedFailureCount = 0
            self.adStateFlow.value = ScreenKind.THIRD
            Log.d("GAME_ADS", "load rewarded success")
            }
            else -> {
        val self = target as com.pelranex.watchmoney.RewardedAdManager
            Log.d("ADMOB_REWARDED", "load success")
            self.rewardedAd = ad
            self.loading = false
            // This reset is the only change to retryCount in this callback.
            self.retryCount = 0
            self.adState.value = ScreenKind.THIRD
            }
        }
    }
}
