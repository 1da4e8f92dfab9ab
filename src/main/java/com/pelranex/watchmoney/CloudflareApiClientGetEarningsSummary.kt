/*
 * Fetches earnings for one period and maps each named category of the "breakdown" object to an
 * EarningsBreakdownEntry holding its points and count.
 */
package com.pelranex.watchmoney

import com.pelranex.watchmoney.CloudflareApiClient.EarningsBreakdownEntry
import com.pelranex.watchmoney.CloudflareApiClient.EarningsSummary

suspend fun CloudflareApiClient.getEarningsSummary(period: String, authToken: String): EarningsSummary {
    val json = get("/api/me/earnings-summary?period=$period", authToken)

    // A missing breakdown object or category gives points 0 and count 0 rather than an error.
    fun breakdown(key: String): EarningsBreakdownEntry {
        val obj = json.optJSONObject("breakdown")?.optJSONObject(key)
        return EarningsBreakdownEntry(obj?.optLong("points") ?: 0L, obj?.optInt("count") ?: 0)
    }

    // period falls back to the requested value when the response omits it, and a missing
    // totalPoints reads as 0.
    return EarningsSummary(
        period = json.optString("period", period),
        totalPoints = json.optLong("totalPoints"),
        ads = breakdown("ads"),
        games = breakdown("games"),
        dailyBonus = breakdown("dailyBonus"),
        referrals = breakdown("referrals"),
        achievements = breakdown("achievements")
    )
}
