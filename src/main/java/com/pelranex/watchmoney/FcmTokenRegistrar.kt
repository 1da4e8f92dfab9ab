/*
 * Sends a push token to the backend and asks for notification permission. A token saved earlier
 * under pending_fcm_token is sent in the repository scope with the stored auth token; with no
 * saved token, registration falls back to the repository's own registerFcm. Without an auth token
 * the saved token is only logged as skipped.
 */
package com.pelranex.watchmoney

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import kotlinx.coroutines.launch

class FcmTokenRegistrar(
    private val viewModel: GameStatsRepository,
    private val context: Context,
    private val permissionLauncher: ActivityResultLauncher<String>
) {
    fun register() {
        val appContext = this.viewModel.appContext
        if (appContext != null) {
            val applicationContext = appContext.applicationContext
            val pendingToken = CloudflareApiClient.getSecurePreferences(applicationContext).getString("pending_fcm_token", null)
            // Blank saved values count as no pending token.
            val token = if (pendingToken == null || pendingToken.isBlank()) null else pendingToken
            if (token == null) {
                this.viewModel.registerFcm()
            } else {
                val authToken = CloudflareApiClient.getAuthToken(appContext)
                if (authToken == null) {
                    Log.d("FCM", "FCM: registerPendingFcmTokenIfAny — sem auth token")
                } else {
                    this.viewModel.scope.launch {
                        PendingPushTokenRegistration(token, authToken, appContext, viewModel)()
                    }
                }
            }
        }
        // The runtime POST_NOTIFICATIONS permission exists from API 33; a nonzero check result
        // means not granted, so the prompt is launched even when no app context is set.
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(this.context, "android.permission.POST_NOTIFICATIONS") != 0) {
            this.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
        }
    }
}
