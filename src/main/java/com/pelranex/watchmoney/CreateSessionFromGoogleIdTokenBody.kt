/*
 * Trades a Google ID token for a server session through a post with no auth token, and parses the
 * reply into an auth result.
 */
package com.pelranex.watchmoney

import android.util.Log
import org.json.JSONObject

suspend fun CloudflareApiClient.createSessionFromGoogleIdToken(idToken: String): CloudflareAuthResponse {
    val body = JSONObject().put("idToken", idToken)

    Log.d("GoogleLogin", "Calling Cloudflare /api/auth/google-session")

    val json = CloudflareApiClient.post(body, "/api/auth/google-session", null)

    return if (json.optBoolean("ok", false)) {
        CloudflareApiClient.parseAuthResult(json)
    } else {
        // Failure always uses code 500, with the server's error text or a fallback when that text
        // is blank.
        throw ApiException(
            500,
            json.optString("error").ifBlank {
                "Não foi possível conectar ao servidor."
            }
        )
    }
}
