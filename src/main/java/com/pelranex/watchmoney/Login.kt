/*
 * Signs in by posting the trimmed email and the raw password with no token, then parses the data
 * object into an auth result.
 */
package com.pelranex.watchmoney

import org.json.JSONObject

// ── Auth ───────────────────────────────────────────────────────────────────

internal fun CloudflareApiClient.login(email: String, password: String): CloudflareAuthResponse {
    val json = CloudflareApiClient.post(
        JSONObject().put("email", email.trim()).put("password", password),
        "/api/auth/login",
        null
    )
    // A response that lacks data is reported as an ApiException with status 500.
    return CloudflareApiClient.parseAuthResult(
        json.optJSONObject("data") ?: throw ApiException(500, "Missing auth data")
    )
}
