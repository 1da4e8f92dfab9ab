/*
 * Result of crediting a test ad reward, with duplicate flag, balance and reward details.
 */
package com.pelranex.watchmoney

data class CloudflareTestAdRewardResponse(
    val credited: Boolean,
    val duplicated: Boolean,
    val points: Int,
    val balanceAfter: Int?,
    val totalAdsWatched: Long?,
    val rewardPaid: Boolean,
    val reward: AdRewardInfo?
)
