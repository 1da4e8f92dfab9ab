/*
 * Registers the device's FCM push token with the backend by POSTing the token, platform, app
 * version and device details. It returns true only when the server answers ok, and it logs every
 * failure and turns it into false.
 */
package com.pelranex.watchmoney

import android.content.Context
import android.os.Build
import android.util.Log
import org.json.JSONObject

internal suspend fun CloudflareApiClient.registerPushToken(fcmToken: String, context: Context, authToken: String): Boolean {
    val maskedToken = "${fcmToken.take(8)}..."
    val payload = JSONObject()
        .put("token", fcmToken)
        .put("platform", "android")
        .put("app_version", try {
            // If the package lookup throws, app_version is put as null, and JSONObject.put treats
            // that as removing the key, so the field is left out.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (_: Exception) {
            null
        })
        .put("device_model", Build.MODEL)
        .put("os_version", Build.VERSION.RELEASE)
    Log.d("FCM", "FCM: enviando POST /api/push/tokens masked=$maskedToken")
    return try {
        val response = CloudflareApiClient.post(payload, "/api/push/tokens", authToken)
        // A missing ok field counts as failure.
        val ok = response.optBoolean("ok", false)
        val action = response.optString("action", "?")
        Log.d("FCM", "FCM: resposta registerPushToken ok=$ok action=$action masked=$maskedToken")
        ok
    } catch (e: ApiException) {
        Log.w("FCM", "FCM: registerPushToken falhou HTTP ${e.code}: ${e.message} masked=$maskedToken")
        false
    } catch (e: Exception) {
        Log.w("FCM", "FCM: registerPushToken erro ${e.javaClass.simpleName}: ${e.message?.take(120)} masked=$maskedToken")
        false
    }
}
