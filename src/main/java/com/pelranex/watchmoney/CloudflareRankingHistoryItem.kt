package com.pelranex.watchmoney

/**
 * One entry in the top3 list of a CloudflareRankingHistoryEntry.
 */
data class CloudflareRankingHistoryItem(
    val position: Int,
    val displayName: String,
    val adsWatched: Int,
    val specialRewardsLabel: String
)
