/*
 * Routes a continue ad request to one of three flows chosen by phase. Each flow gets the same
 * activity, ad manager and callbacks.
 */
package com.pelranex.watchmoney

import android.app.Activity
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ContinueAdFlowLambda(
    private val phase: Int,
    private val scope: CoroutineScope,
    private val activity: Activity,
    private val adHost: AdManager,
) {
    operator fun invoke(onRewarded: () -> Unit, onFailed: () -> Unit) {
        // Any phase other than 0 or 1 goes to the last flow.
        when (phase) {
            0 -> {
                Log.d("MEMORY_AD_FLOW", "continue ad requested")
                scope.launch {
                    MemoryAdContinuation(activity, onFailed, adHost, onRewarded).run()
                }
            }
            1 -> {
                Log.d("DODGE_AD_FLOW", "continue ad requested")
                // Unlike the other branches, this one calls an extension on the scope directly
                // instead of launching a coroutine here.
                scope.dodgeContinueRoutine(activity, onFailed, adHost, onRewarded)
            }
            else -> {
                Log.d("BREAKOUT_AD_FLOW", "continue ad requested")
                scope.launch {
                    RewardedContinueFlow(activity, onFailed, adHost, onRewarded).run()
                }
            }
        }
    }
}
