/*
 * Waits 35 seconds after a rewarded ad open attempt, then closes the phase as an open-timeout
 * failure through AdManager.finishPhaseRewarded. This happens only if no ad was shown, the
 * rewarded ad still reports showing, and no open was recorded.
 */
package com.pelranex.watchmoney

import android.app.Activity
import android.util.Log
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

internal class AdOpenTimeoutAction(
    private val adShownFlag: Ref.BooleanRef,
    private val adManager: AdManager,
    private val openedFlag: Ref.BooleanRef,
    private val source: String,
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit,
    private val listener: (String) -> Unit,
    private val adStateRef: Ref.BooleanRef,
    private val activity: Activity
) {
    suspend fun run() {
        delay(35_000)
        if (!adShownFlag.element && adManager.isRewardedShowing() && !openedFlag.element) {
            Log.e("GAME_ADS", "phase rewarded open_timeout source=$source")
            AdManager.finishPhaseRewarded(openedFlag, onSuccess, onFailure, listener, source, adStateRef, adManager, activity,"ad_open_timeout", "failed")
        }
    }
}
