/*
 * After 30 seconds, if the controller still reports showing and the shared flag is still false,
 * treats the show as timed out and passes a timeout message and reason code to handleReward.
 */
package com.pelranex.watchmoney

import android.app.Activity
import kotlin.jvm.internal.Ref.BooleanRef

class RewardedTimeoutWatchdog(
    private val controller: RewardedAdManager,
    private val shownFlag: BooleanRef,
    private val onFailure: (() -> Unit)?,
    private val activity: Activity
) {
    suspend fun run() {
        kotlinx.coroutines.delay(30_000L)
        if (controller.showing && !shownFlag.element) {
            android.util.Log.e("ADMOB_REWARDED", "ad_show_timeout")
            RewardedAdManager.handleReward(shownFlag, controller, onFailure, activity, "Tempo esgotado ao exibir anúncio. Tente novamente.", "ad_show_timeout")
        }
    }
}
