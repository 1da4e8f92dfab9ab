/*
 * Waits 150 ms and then asks AdManager to show a rewarded ad under the breakout next-phase source.
 * The reward and close events go to the two constructor lambdas, and unavailability goes to
 * onError. A null activity goes to onError with a fixed message, and no ad call is made.
 */
package com.pelranex.watchmoney

import android.app.Activity
import android.util.Log
import kotlinx.coroutines.delay

class BreakoutAdFlowCoroutine(
    private val activity: Activity?,
    private val onError:        (String) -> Unit,
    private val adHelper: AdManager,
    private val onRewardedFirst:        () -> Unit,
    private val onRewardedSecond:        () -> Unit,
) {
    suspend operator fun invoke() {
                                        delay(150)
                                        // Activity is nullable at construction, so it is checked
                                        // only after the delay. The smart cast then lets it go to
                                        // showPhaseRewarded.
                                        if (activity == null) {
                                            Log.w("BREAKOUT_AD_FLOW", "next phase rewarded failed invalid_activity")
                                            onError("Anúncio indisponível. Tente novamente.")
                                            return
                                        }

                                        adHelper.showPhaseRewarded(
                                            activity = activity,
                                            source = "breakout_next_phase_rewarded",
                                            onRewarded = { onRewardedFirst() },
                                            onClosed = { onRewardedSecond() },
                                            onUnavailable = { error -> onError(error) }
                                        )
    }
}
