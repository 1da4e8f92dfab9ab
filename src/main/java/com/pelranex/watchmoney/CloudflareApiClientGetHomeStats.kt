/*
 * Fetches the token holder's home-screen counters, with missing numbers defaulting to 0.
 */
package com.pelranex.watchmoney

suspend fun CloudflareApiClient.getHomeStats(token: String): CloudflareHomeStats {
    val json = get(path = "/api/me/home-stats", authToken = token)
    return CloudflareHomeStats(
        todayPoints = json.optInt("todayPoints", 0),
        dailyStreak = json.optInt("dailyStreak", 0),
        rankingPosition = if (json.has("rankingPosition") && !json.isNull("rankingPosition")) {
            // Missing or JSON-null rankingPosition stays null, so unranked differs from position
            // 0.
            json.optInt("rankingPosition")
        } else {
            null
        },
        totalPaidCents = json.optInt("totalPaidCents", 0)
    )
}
