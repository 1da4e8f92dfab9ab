/*
 * Fetches the user's avatar shop and wraps the parsed result with no message.
 */
package com.pelranex.watchmoney

internal fun CloudflareApiClient.getProfileAvatars(token: String): AvatarsApiResponse {
    val json = CloudflareApiClient.get("/api/me/profile/avatars", token)
    return AvatarsApiResponse(CloudflareApiClient.parseAvatarShop(json.getJSONObject("avatars")), null)
}
