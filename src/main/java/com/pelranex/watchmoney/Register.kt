/*
 * Creates an account by posting the credentials with no token, then parses the returned data into
 * an auth result. It fails with status 500 if data is missing.
 */
package com.pelranex.watchmoney

import org.json.JSONObject

internal fun CloudflareApiClient.register(email: String, password: String, displayName: String?): CloudflareAuthResponse {
    // displayName is sent trimmed, and only when it is neither null nor blank.
    val json = CloudflareApiClient.post(
        JSONObject()
            .put("email", email.trim())
            .put("password", password)
            .apply { if (!displayName.isNullOrBlank()) put("displayName", displayName.trim()) },
        "/api/auth/register",
        null
    )
    return CloudflareApiClient.parseAuthResult(
        json.optJSONObject("data") ?: throw ApiException(500, "Missing auth data")
    )
}
