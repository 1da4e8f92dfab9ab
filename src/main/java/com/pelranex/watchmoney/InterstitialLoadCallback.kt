/*
 * Reacts to interstitial load results on behalf of an AdManager. On success it stores the ad and
 * resets the failure counter. On failure it clears the ad and loading flag and schedules a delayed
 * reload on the manager's scope, waiting longer as consecutive failures add up.
 */
package com.pelranex.watchmoney

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InterstitialLoadCallback(
    private val owner: AdManager,
) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(error: LoadAdError) {
            owner.interstitialAd = null
            owner.interstitialLoading = false
            Log.e(
                "GAME_ADS",
                "load interstitial failed code=${error.code} message=${error.message}",
            )
            owner.interstitialFailureCount += 1
            // Back off 5s, 15s, then 30s between retries.
            val delayMs = when (owner.interstitialFailureCount) {
                1 -> 5000L
                2 -> 15000L
                else -> 30000L
            }
            Log.d(
                "GAME_ADS",
                "load interstitial retry scheduled delayMs=$delayMs failures=${owner.interstitialFailureCount}",
            )
            // Cancelling the previous job keeps at most one pending retry, so repeated failures do
            // not stack reloads.
            owner.interstitialLoadJob?.cancel()
            owner.interstitialLoadJob = owner.scope.launch {
                delay(delayMs)
                owner.loadInterstitial()
            }
    }

    override fun onAdLoaded(ad: InterstitialAd) {
            owner.interstitialAd = ad
            owner.interstitialLoading = false
            // Resetting to zero makes the next failure start again at the 5000 ms delay.
            owner.interstitialFailureCount = 0
            Log.d("GAME_ADS", "load interstitial success")
    }
}
