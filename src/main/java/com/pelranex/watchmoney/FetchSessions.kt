/*
 * Lists the user's login sessions and turns each JSON object into a SessionInfo. Entries that are
 * not objects are dropped.
 */
package com.pelranex.watchmoney

internal fun CloudflareApiClient.getSessions(authToken: String): List<CloudflareApiClient.SessionInfo> {
    val json = CloudflareApiClient.get("/api/me/sessions", authToken)
    // A response with no sessions array yields an empty list instead of failing.
    val arr = json.optJSONArray("sessions") ?: return emptyList()
    return (0 until arr.length()).mapNotNull { i ->
        val o = arr.optJSONObject(i) ?: return@mapNotNull null
        // optString can return the text "null" for a JSON null, so both that text and blank values
        // become Kotlin null for the optional fields.
        CloudflareApiClient.SessionInfo(
            id = o.optString("id"),
            userAgent = o.optString("userAgent").let { raw -> if (raw.isNullOrBlank() || raw == "null") null else raw },
            ipAddressMasked = o.optString("ipAddressMasked").let { raw -> if (raw.isNullOrBlank() || raw == "null") null else raw },
            createdAt = o.optString("createdAt"),
            expiresAt = o.optString("expiresAt"),
            isCurrent = o.optBoolean("isCurrent", false)
        )
    }
}
