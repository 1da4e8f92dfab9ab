/*
 * Response to a daily bonus claim: whether it was claimed or duplicated, points and resulting
 * balance.
 */
package com.pelranex.watchmoney

data class CloudflareDailyBonusClaimResponse(
    val ok: Boolean,
    val claimed: Boolean,
    val duplicated: Boolean,
    val points: Long,
    val balanceAfter: Long,
    val dailyBonus: CloudflareDailyBonus?,
)
