package com.pelranex.watchmoney

import android.util.Log

/**
 * Any Throwable, cancellation included, is logged and swallowed. The caller never sees a failure.
 */
suspend fun DailyBonusClaimSync(idToken: String) {
    try {
        PostUtils.runSafely("syncDailyBonusClaim") {
            claimDailyBonus(idToken)
        }
    } catch (_: Throwable) {
        Log.w("AdminWorker", "syncDailyBonusClaim failed safely")
    }
}
