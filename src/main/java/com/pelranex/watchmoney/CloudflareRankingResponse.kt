/*
 * Wraps a single CloudflareRanking as the response's only field.
 */
package com.pelranex.watchmoney

data class CloudflareRankingResponse(
    val ranking: CloudflareRanking
)
