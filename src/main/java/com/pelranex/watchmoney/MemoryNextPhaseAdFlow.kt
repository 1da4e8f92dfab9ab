/*
 * Waits 150 ms, then shows a phase rewarded ad through the AdManager, routing its three callbacks
 * to the supplied success, failure and result handlers.
 */
package com.pelranex.watchmoney

import android.app.Activity
import android.util.Log

internal class MemoryNextPhaseAdFlow(
    private val activity: Activity?,
    private val onResult: (String) -> Unit,
    private val loader: AdManager,
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit
) {
    suspend fun run() {
        kotlinx.coroutines.delay(150L)
        // With no activity, nothing can be shown, so the caller gets only the result message;
        // neither success nor failure runs.
        if (activity == null) {
            Log.w("MEMORY_AD_FLOW", "next phase rewarded failed invalid_activity")
            onResult("Anúncio indisponível. Tente novamente.")
            return
        }
        loader.showPhaseRewarded(activity, "memory_next_phase_rewarded", { onSuccess() }, { onFailure() }, { onResult(it) })
    }
}
