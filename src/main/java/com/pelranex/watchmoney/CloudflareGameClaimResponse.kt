/*
 * Immutable result of a game claim, pairing the credit outcome with refreshed game statistics.
 */
package com.pelranex.watchmoney

data class CloudflareGameClaimResponse(
    val ok: Boolean,
    val credited: Boolean,
    val duplicated: Boolean,
    val points: Int,
    val walletBalance: Int,
    val gameStats: CloudflareGameStatsResponse
)
