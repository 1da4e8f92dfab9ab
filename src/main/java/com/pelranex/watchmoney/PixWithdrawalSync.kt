/*
 * Runs a PixWithdrawRequest for a finished withdrawal through PostUtils.runSafely under the name
 * syncPixWithdrawal.
 */
package com.pelranex.watchmoney

import android.util.Log

class PixWithdrawalSync(
    private val userId: String,
    private val amount: Double,
    private val fullName: String,
    private val pixKey: String,
    private val document: String,
) {
    suspend fun run() {
        val result =
            kotlin.runCatching {
                @Suppress("UNCHECKED_CAST")
                PostUtils.runSafely(
                    "syncPixWithdrawal",
                    PixWithdrawRequest(userId, amount, fullName, pixKey, document, null) as suspend () -> Unit,
                )
            }
        // runCatching catches any exception from the cast or the call and only logs it, so the
        // caller never sees a failure.
        if (result.isFailure) Log.w("AdminWorker", "syncPixWithdrawal failed safely")
    }
}
