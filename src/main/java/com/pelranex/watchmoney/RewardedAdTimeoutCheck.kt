package com.pelranex.watchmoney

import android.app.Activity
import android.util.Log
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

// Se após 35 s o anúncio recompensado ainda não tiver aberto, finaliza sem
// recompensa para o usuário não ficar preso esperando.
private suspend fun RewardedAdTimeoutCheck(adLoadedRef: Ref.BooleanRef, adManager: AdManager, adShownRef: Ref.BooleanRef, source: String, callback: (Boolean) -> Unit, rewardedRef: Ref.BooleanRef, activity: Activity) {
    // Waits 35 s. If the coroutine is cancelled first, the check never runs.
    delay(35_000)
    // Closes the ad only when all three hold: it never loaded, it is still flagged as showing, and
    // it was never shown.
    if (!adLoadedRef.element && adManager.rewardedShowing && !adShownRef.element) {
        Log.e("GAME_ADS", "ad_open_timeout source=" + source + " format=rewarded")
        AdManager.finishRewardedOnce(adShownRef, callback, source, rewardedRef, adManager, activity, "ad_open_timeout")
    }
}
