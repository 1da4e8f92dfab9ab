/*
 * Fetches the token holder's daily bonus; errors from get propagate, and dailyBonus is null when
 * absent.
 */
package com.pelranex.watchmoney

suspend fun CloudflareApiClient.getDailyBonus(token: String): CloudflareDailyBonusResponse {
    val json = get(path = "/api/daily-bonus", authToken = token)
    return CloudflareDailyBonusResponse(
        ok = json.optBoolean("ok", false),
        dailyBonus = json.optJSONObject("dailyBonus")?.let { parseDailyBonus(it) }
    )
}
