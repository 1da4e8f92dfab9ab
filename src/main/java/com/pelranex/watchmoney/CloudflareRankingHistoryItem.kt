package com.pelranex.watchmoney

/**
 * One entry in CloudflareRankingHistoryResponse.history.
 */
data class CloudflareRankingHistoryItem(
    val position: Int,
    val displayName: String,
    val adsWatched: Int,
    val specialRewardsLabel: String
)
