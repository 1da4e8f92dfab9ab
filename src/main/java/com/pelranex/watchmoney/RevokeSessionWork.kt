/*
 * Deletes one session by id with a direct DELETE request instead of the shared post helper, and
 * returns true only for HTTP 200.
 */
package com.pelranex.watchmoney

import java.net.HttpURLConnection
import java.net.URL

internal suspend fun CloudflareApiClient.revokeSession(sessionId: String, authToken: String): Boolean {
    return try {
        // The base address comes from the watchmoney.sessionsApi system property, with a fixed
        // default when it is unset.
        val url = URL(System.getProperty("watchmoney.sessionsApi", "https://watchmoney-api.example") + "/api/me/sessions/$sessionId")
        val conn = url.openConnection() as HttpURLConnection
        conn.requestMethod = "DELETE"
        conn.setRequestProperty("Authorization", "Bearer $authToken")
        conn.setRequestProperty("Content-Type", "application/json")
        conn.connectTimeout = 15000
        conn.readTimeout = 15000
        // Reading responseCode sends the request. The finally block disconnects even if that read
        // throws.
        val code = try {
            conn.responseCode
        } finally {
            conn.disconnect()
        }
        code == 200
    } catch (_: Exception) {
        false
    }
}
