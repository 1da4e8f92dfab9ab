/*
 * Renames the user through a PATCH and returns the server's display name, or the trimmed input
 * when that name is blank.
 */
package com.pelranex.watchmoney

import org.json.JSONObject

internal suspend fun CloudflareApiClient.updateProfile(newName: String, token: String): String {
    val body = JSONObject().put("displayName", newName.trim())
    val response = CloudflareApiClient.patch(body, "/api/me/profile", token)
    // Anything other than ok true throws ApiException 400 with the server error or a fallback
    // message.
    if (!response.optBoolean("ok", false)) {
        throw ApiException(400, response.optString("error").ifBlank { "Não foi possível atualizar o nome." })
    }
    return response.optString("displayName").ifBlank { newName.trim() }
}
