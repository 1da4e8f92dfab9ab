package com.pelranex.watchmoney

suspend fun CloudflareApiClient.getAchievements(token: String): CloudflareAchievementsResponse {
    val json = CloudflareApiClient.get("/api/achievements", token)
    // Unlike the opt calls, getJSONObject throws if "achievements" is missing.
    val achievementsJson = json.getJSONObject("achievements")

    // This endpoint supplies no message or wallet, so both stay null.
    return CloudflareAchievementsResponse(
        achievements = CloudflareApiClient.parseAchievements(achievementsJson),
        message = null,
        wallet = null
    )
}
