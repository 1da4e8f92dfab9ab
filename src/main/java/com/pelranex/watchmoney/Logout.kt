/*
 * Ends the session by posting an empty body with the given token, and returns the raw JSON.
 */
package com.pelranex.watchmoney

import org.json.JSONObject

internal fun logout(token: String): JSONObject =
    CloudflareApiClient.post(JSONObject(), "/api/auth/logout", token)
