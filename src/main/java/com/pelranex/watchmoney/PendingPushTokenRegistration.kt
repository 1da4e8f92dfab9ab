/*
 * Retries registration of a stored push token with CloudflareApiClient. On success it clears the
 * stored copy; on a false result or any non-cancellation exception it falls back to registerFcm.
 */
package com.pelranex.watchmoney

import android.content.Context
import android.util.Log
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PendingPushTokenRegistration(
    private val token: String,
    private val userId: String,
    private val context: Context,
    private val tokenRepository: GameStatsRepository
) {
    suspend operator fun invoke() {
        try {
            // Only the first eight characters go to the log.
            val safeToken = token.take(8)
            Log.d("FCM", "FCM: registrando token pendente: $safeToken...")

            // The network call runs on the IO dispatcher, and its boolean result picks the branch
            // below.
            val success = withContext(Dispatchers.IO) {
                CloudflareApiClient.registerPushToken(token, context, userId)
            }

            if (success) {
                CloudflareApiClient.clearPendingFcmToken(context)
                Log.d("FCM", "FCM: token pendente registrado com sucesso")
            } else {
                Log.w("FCM", "FCM: registro do pendente falhou — tentando token fresco")
                tokenRepository.registerFcm()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("FCM", "FCM: erro ao registrar token pendente: ${e.javaClass.simpleName}")
            tokenRepository.registerFcm()
        }
    }
}
