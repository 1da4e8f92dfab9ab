/*
 * Pairs a points balance with a nullable total of ads watched.
 */
package com.pelranex.watchmoney

data class CloudflareAchievementWallet(
    val pointsBalance: Long,
    val totalAdsWatched: Long?,
)
