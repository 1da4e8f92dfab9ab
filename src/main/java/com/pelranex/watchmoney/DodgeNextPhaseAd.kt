/*
 * Shows the rewarded ad that unlocks the next dodge phase and routes its reward, close and
 * unavailability events to the caller's callbacks.
 */
package com.pelranex.watchmoney

import android.app.Activity
import android.util.Log
import app.theme.AdFlowLogLambda
import app.ui.screens.AdFlowLogAction
import kotlinx.coroutines.delay

class DodgeNextPhaseAd(
    private val activity: Activity?,
    private val onError: (String) -> Unit,
    private val adManager: AdManager,
    private val onRewarded: () -> Unit,
    private val onFailed: () -> Unit,
) {
    suspend fun run() {
        // Waits 150 ms before checking the activity; a null activity reports an unavailable-ad
        // message through onError.
        delay(150)
        if (activity == null) {
            Log.w("DODGE_AD_FLOW", "next phase rewarded failed invalid_activity")
            onError("Anúncio indisponível. Tente novamente.")
            return
        }
        // Closing is routed to onFailed, and the unavailability value, cast to String, is routed
        // to onError.
        adManager.showPhaseRewarded(
            activity = activity,
            source = "dodge_next_phase_rewarded",
            onRewarded = { AdFlowLogAction(7, onRewarded).invoke() },
            onClosed = { AdFlowLogAction(8, onFailed).invoke() },
            onUnavailable = { AdFlowLogLambda({ onError(it as String) }, 4).invoke(it) },
        )
    }
}
