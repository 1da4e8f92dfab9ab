/*
 * Ranking screen state, starting on the "monthly" period with no ranking, loading or error.
 */
package com.pelranex.watchmoney

data class CloudflareRankingState(
    val selectedPeriod: String = "monthly",
    val ranking: CloudflareRanking? = null,
    val loading: Boolean = false,
    val error: String? = null,
    val effectiveWallet: CloudflareWallet? = null
)
