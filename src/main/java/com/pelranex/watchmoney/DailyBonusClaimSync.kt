/*
 * Runs a daily bonus claim request through PostUtils.runSafely and catches any Throwable, logging
 * a warning instead of propagating it.
 */
package com.pelranex.watchmoney

import android.util.Log

suspend fun DailyBonusClaimSync(idToken: String) {
    try {
        @Suppress("UNCHECKED_CAST")
        PostUtils.runSafely("syncDailyBonusClaim", ClaimDailyBonusRequest(idToken, null) as suspend () -> Unit)
    } catch (_: Throwable) {
        Log.w("AdminWorker", "syncDailyBonusClaim failed safely")
    }
}
