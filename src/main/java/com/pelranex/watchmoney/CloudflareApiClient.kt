package com.pelranex.watchmoney

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

object CloudflareApiClient {

    data class EarningsBreakdownEntry(
        val points: Long,
        val count: Int
    )

    data class EarningsSummary(
        val period: String,
        val totalPoints: Long,
        val ads: EarningsBreakdownEntry,
        val games: EarningsBreakdownEntry,
        val dailyBonus: EarningsBreakdownEntry,
        val referrals: EarningsBreakdownEntry,
        val achievements: EarningsBreakdownEntry
    )

    data class SessionInfo(
        val id: String,
        val userAgent: String?,
        val ipAddressMasked: String?,
        val createdAt: String,
        val expiresAt: String,
        val isCurrent: Boolean
    )

    suspend fun applyReferralCode(referralCode: String, token: String): CloudflareReferralsResponse =
        withContext(Dispatchers.IO) {
            val json = JSONObject().apply {
                // Trimmed so whitespace picked up when pasting is not sent as part of the code.
                put("referralCode", referralCode.trim())
            }
            val response = post(json, "/api/referrals/apply", token)
            CloudflareReferralsResponse(
                referrals = parseReferralProgress(response.getJSONObject("referrals")),
                message = response.optString("message").takeIf { !it.isNullOrBlank() }
            )
        }

    suspend fun claimAchievement(achievementId: String, token: String): CloudflareAchievementsResponse =
        withContext(Dispatchers.IO) {
            val json = JSONObject().apply {
                put("achievementId", achievementId)
            }
            val response = post(json, "/api/achievements/claim", token)
            CloudflareAchievementsResponse(
                achievements = parseAchievements(response.getJSONObject("achievements")),
                message = response.optString("message").takeIf { !it.isNullOrBlank() },
                wallet = response.optJSONObject("wallet")?.let {
                    AchievementWallet(
                        pointsBalance = it.optLong("pointsBalance"),
                        totalAdsWatched = if (it.has("totalAdsWatched") && !it.isNull("totalAdsWatched")) {
                            it.optLong("totalAdsWatched")
                        } else {
                            null
                        }
                    )
                }
            )
        }

    suspend fun claimDailyBonus(token: String): CloudflareDailyBonusClaimResponse =
        withContext(Dispatchers.IO) {
            val response = post(JSONObject(), "/api/daily-bonus/claim", token)
            CloudflareDailyBonusClaimResponse(
                ok = response.optBoolean("ok", false),
                claimed = response.optBoolean("claimed", false),
                duplicated = response.optBoolean("duplicated", false),
                points = response.optLong("points"),
                balanceAfter = response.optLong("balanceAfter"),
                dailyBonus = response.optJSONObject("dailyBonus")?.let { parseDailyBonus(it) }
            )
        }

}
