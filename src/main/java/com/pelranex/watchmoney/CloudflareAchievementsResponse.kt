/*
 * Groups achievements with an optional message and wallet returned in one response.
 */
package com.pelranex.watchmoney

data class CloudflareAchievementsResponse(
    val achievements: CloudflareAchievements,
    val message: String?,
    val wallet: CloudflareAchievementWallet?
)
