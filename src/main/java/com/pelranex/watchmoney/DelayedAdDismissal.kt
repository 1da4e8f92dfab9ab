package com.pelranex.watchmoney

import android.app.Activity
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.delay

/**
 * Aguarda 1 s após o fechamento do anúncio e conclui a fase com o fluxo
 * "rewarded" ou "closed", conforme [rewardedRef].
 */
internal suspend fun delayedAdDismissal(
    shownRef: BooleanRef,
    rewardedRef: BooleanRef,
    executed: () -> Unit,
    onClaimed: () -> Unit,
    showGameResultDialog: (GameResultState?) -> Unit,
    game: String,
    adManager: AdManager,
    activity: Activity,
) {
    delay(1000L)
    val rewarded = rewardedRef.element
    AdManager.finishPhaseRewarded(
        shownRef, executed, onClaimed, showGameResultDialog,
        game, rewardedRef, adManager, activity,
        reason = "dismissed",
        flow = if (rewarded) "rewarded" else "closed"
    )
}
