/*
 * Pairs a past ranking period with its top3 list of history items.
 */
package com.pelranex.watchmoney

data class CloudflareRankingHistoryEntry(
    val period: String,
    val top3: List<CloudflareRankingHistoryItem>
)
