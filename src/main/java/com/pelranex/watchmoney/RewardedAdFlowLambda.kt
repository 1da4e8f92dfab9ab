/*
 * Routes a next-phase rewarded ad request to one of three flows chosen by phase. Each flow is
 * launched on the given scope with the activity, ad manager and all three callbacks.
 */
package com.pelranex.watchmoney

import android.app.Activity
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RewardedAdFlowLambda(
    private val phase: Int,
    private val scope: CoroutineScope,
    private val activity: Activity,
    private val adHost: AdManager,
) {
    /**
     * Closing without a reward and failing are separate outcomes, and only onFailed takes a
     * message. The launched flow decides which callback fires.
     */
    operator fun invoke(onRewarded: () -> Unit, onClosedWithoutReward: () -> Unit, onFailed: (String) -> Unit) {
        when (phase) {
            0 -> {
                Log.d("MEMORY_AD_FLOW", "next phase rewarded requested")
                scope.launch {
                    MemoryNextPhaseAdFlow(activity, onFailed, adHost, onRewarded, onClosedWithoutReward).run()
                }
            }
            1 -> {
                Log.d("DODGE_AD_FLOW", "next phase rewarded requested")
                scope.launch {
                    DodgeNextPhaseAd(activity, onFailed, adHost, onRewarded, onClosedWithoutReward).run()
                }
            }
            else -> {
                Log.d("BREAKOUT_AD_FLOW", "next phase rewarded requested")
                scope.launch {
                    // This flow object is started through invoke rather than run.
                    BreakoutAdFlowCoroutine(activity, onFailed, adHost, onRewarded, onClosedWithoutReward)()
                }
            }
        }
    }
}
