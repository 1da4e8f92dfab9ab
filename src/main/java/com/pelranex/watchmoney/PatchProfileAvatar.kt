/*
 * Sets or clears the profile avatar and returns the refreshed avatar shop along with any server
 * message.
 */
package com.pelranex.watchmoney

import org.json.JSONObject

internal fun CloudflareApiClient.patchProfileAvatar(avatarId: String?, token: String): AvatarsApiResponse {
    // A null avatarId is sent as JSON null. A blank message becomes null.
    val json = CloudflareApiClient.patch(
        JSONObject().put("avatarId", avatarId ?: JSONObject.NULL),
        "/api/me/profile/avatar",
        token
    )
    return AvatarsApiResponse(
        avatars = CloudflareApiClient.parseAvatarShop(json.getJSONObject("avatars")),
        message = json.optString("message").ifBlank { null }
    )
}
