/*
 * Outcome of an ad-watch reward; every field defaults to zero, false or null.
 */
package com.pelranex.watchmoney

data class AdWatchRewardResult(
    val pointsGained: Long = 0,
    val totalAdsWatched: Long = 0,
    val rewardPaid: Boolean = false,
    val credited: Boolean = false,
    val reward: AdRewardInfo? = null
)
