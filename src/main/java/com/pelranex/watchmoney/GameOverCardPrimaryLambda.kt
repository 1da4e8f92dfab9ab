/*
 * Reports collected device signals to the server with the token. When the reply marks the device
 * as a duplicate, it writes that verdict into the profile state held by initialSignals. That
 * repository is the only shared state this class changes.
 */
package com.pelranex.watchmoney

import android.content.Context
import android.util.Log
import app.signals.collectDeviceSignals
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Envio de sinais anti-fraude: a coleta local roda em Dispatchers.IO.
class GameOverCardPrimaryLambda(
    private val appContext: Context,
    private val token: String,
    private val initialSignals: GameStatsRepository
) {
    suspend fun sendDeviceSignals() {
        try {
            val prepared = withContext(Dispatchers.IO) {
                collectDeviceSignals(appContext)
            }

            val signalReview = CloudflareApiClient.sendDeviceSignals(
                token = token,
                signals = prepared
            )

            // A reply without the duplicate flag leaves the profile state untouched.
            if (signalReview.duplicateDeviceDetected) {
                val current = initialSignals.profileState.value
                // With a null profile the safe call yields null, and null is stored again.
                // Otherwise only the two anti-fraud fields of the copied profile change.
                initialSignals.profileState.value = current?.copy(
                    antiFraudStatus = signalReview.status,
                    duplicateDeviceDetected = true
                )
            }
        } catch (e: Throwable) {
            // Falhas na checagem anti-fraude são apenas registradas, nunca propagadas.
            Log.w("AntiFraud", "sendDeviceSignals failed safely: ${e::class.java.simpleName}")
        }
    }
}
