/*
 * Acts as the MobileAds initialization callback: once it fires, it logs the reported status and
 * asks the activity's rewarded ad manager and game ad controller to load their ads.
 */
package com.pelranex.watchmoney

import android.util.Log
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

// Loads the ads once MobileAds has finished initializing
class AdMobInitListener(private val activity: MainActivity) : OnInitializationCompleteListener {
    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        Log.d("ADMOB_INIT", "MobileAds initialized: $initializationStatus")
        // Both managers are read from the activity only when the callback fires.
        activity.rewardedAdManager.loadAd()
        activity.gameAdController.loadInterstitial()
        activity.gameAdController.loadRewarded()
    }
}
