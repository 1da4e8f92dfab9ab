/*
 * Holds the history list, a loading flag and an optional error; the defaults mean empty, idle and
 * no error.
 */
package com.pelranex.watchmoney

data class CloudflareRankingHistoryState(
    val history: List<CloudflareRankingHistoryEntry> = emptyList(),
    val loading: Boolean = false,
    val error: String? = null
)
