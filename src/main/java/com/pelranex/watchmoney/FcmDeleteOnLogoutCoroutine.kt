/*
 * On logout, deactivates the device's FCM push token on the server and clears the locally saved
 * copy; any failure is only logged.
 */
package com.pelranex.watchmoney

import android.content.Context
import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withTimeoutOrNull

suspend fun FcmDeleteOnLogoutCoroutine(context: Context, repository: GameStatsRepository) {
    try {
        // Without a stored auth token, nothing is sent.
        val apiToken = CloudflareApiClient.getAuthToken(context) ?: return
        // Gives up after 15 s if Firebase does not deliver the token.
        val token = withTimeoutOrNull(15_000L) {
            FcmTokenCoroutine()
        } ?: return
        CloudflareApiClient.deletePushTokenSuspend(token, apiToken)
        CloudflareApiClient.clearLastRegisteredFcmToken(context)
        Log.d("FCM", "FCM: token desativado no logout")
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ErrorLogger.logException(e, "FCM: deleteOnLogout falhou silenciosamente: ", "FCM")
    }
}
