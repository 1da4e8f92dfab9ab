/*
 * Asks the server to delete one FCM token and returns a Result, so any failure is logged by
 * exception class only and never thrown.
 */
package com.pelranex.watchmoney

import android.util.Log
import org.json.JSONObject

suspend fun CloudflareApiClient.deletePushTokenSuspend(
    fcmToken: String,
    authToken: String?
): Result<Any?> {
    val body = JSONObject()
        .put("token", fcmToken)

    return runCatching {
        CloudflareApiClient.deletePushTokens(body, authToken)
    }.onFailure {
        Log.w("CloudflareApi", "deletePushToken failed safely: ${it.javaClass.simpleName}")
    }
}
