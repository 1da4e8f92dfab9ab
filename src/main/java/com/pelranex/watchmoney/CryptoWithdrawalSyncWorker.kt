/*
 * Forwards a crypto withdrawal record to PostUtils.runSafely under the name syncCryptoWithdrawal.
 */
package com.pelranex.watchmoney

import android.util.Log

class CryptoWithdrawalSyncWorker(
    private val token: String,
    private val amount: Double,
    private val currency: String,
    private val address: String,
    private val network: String
) {
    suspend fun run() {
        // runCatching turns any thrown exception into a warning log, so run never throws to its
        // caller.
        runCatching {
            @Suppress("UNCHECKED_CAST")
            PostUtils.runSafely(
                "syncCryptoWithdrawal",
                CryptoWithdrawRequest(token, amount, currency, network, address, null) as suspend () -> Unit
            )
        }.onFailure {
            Log.w("AdminWorker", "syncCryptoWithdrawal failed safely")
        }
    }
}
