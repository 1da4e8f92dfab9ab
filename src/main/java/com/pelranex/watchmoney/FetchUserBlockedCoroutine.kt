/*
 * Asks the admin API whether a user is blocked. The uid is URL-encoded into the request path, and
 * the result is the data object's blocked flag. The result is null when the status is not 200, ok
 * is false, data is absent, or anything throws.
 */
package com.pelranex.watchmoney

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.json.JSONObject

suspend fun CloudflareApiClient.fetchUserBlocked(uid: String): Boolean? = try {
    val encodedUid = URLEncoder.encode(uid, "UTF-8")
    val url = URL(System.getProperty("watchmoney.adminApi", "https://admin-api.example") + "/api/app/users/$encodedUid")
    val connection = url.openConnection() as HttpURLConnection
    try {
        connection.requestMethod = "GET"
        connection.connectTimeout = 10000
        connection.readTimeout = 10000
        if (connection.responseCode != 200) {
            null
        } else {
            val text = connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
            val root = JSONObject(text)
            if (!root.optBoolean("ok", false)) {
                null
            } else {
                // A data object without a blocked key reads as false, not null.
                root.optJSONObject("data")?.optBoolean("blocked", false)
            }
        }
    } finally {
        connection.disconnect()
    }
} catch (error: Exception) {
    ErrorLogger.logException(error, "getUserBlocked failed: ", "AdminWorker")
    null
}
