/*
 * Fetches the signed-in user; returns null unless "data" and its "user" object both exist.
 */
package com.pelranex.watchmoney

suspend fun CloudflareApiClient.getMe(token: String): CloudflareUser? {
    val json = get("/api/me", token)
    val data = json.optJSONObject("data") ?: return null
    val user = data.optJSONObject("user") ?: return null
    return parseUser(user)
}
