package com.pelranex.watchmoney

private suspend fun getAchievementsBody(token: String): CloudflareAchievementsResponse {
    val json = CloudflareApiClient.get("/api/achievements", token)
    // Unlike the opt calls, getJSONObject throws if "achievements" is missing.
    val achievementsJson = json.getJSONObject("achievements")

    // This endpoint supplies no unlocks or game stats, so both stay null.
    return CloudflareAchievementsResponse(
        achievements = CloudflareApiClient.parseAchievements(achievementsJson),
        newUnlocks = null,
        gameStats = null
    )
}
