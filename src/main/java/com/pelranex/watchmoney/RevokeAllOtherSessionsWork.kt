/*
 * Asks the server to revoke every other session and returns its revokedCount, or 0 on any failure
 * or missing count.
 */
package com.pelranex.watchmoney

import org.json.JSONObject

internal suspend fun CloudflareApiClient.revokeAllOtherSessions(authToken: String): Int {
    return try {
        val response = CloudflareApiClient.post(JSONObject(), "/api/me/sessions/revoke-all", authToken)
        response.optInt("revokedCount", 0)
    } catch (_: Exception) {
        0
    }
}
