package com.pelranex.watchmoney

/**
 * Errors from get are not caught here. A missing or non-object dailyBonus gives null.
 */
suspend fun getDailyBonus(token: String): DailyBonusResponse {
    val json = get(path = "/api/daily-bonus", token = token)
    return DailyBonusResponse(
        ok = json.optBoolean("ok", false),
        dailyBonus = json.optJSONObject("dailyBonus")?.let { parseDailyBonus(it) }
    )
}
