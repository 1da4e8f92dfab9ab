/*
 * Wraps the list of ranking history entries returned in one response.
 */
package com.pelranex.watchmoney

data class CloudflareRankingHistoryResponse(
    val history: List<CloudflareRankingHistoryEntry>
)
