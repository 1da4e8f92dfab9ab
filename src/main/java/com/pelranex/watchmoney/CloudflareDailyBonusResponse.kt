/*
 * Daily bonus lookup response, with the bonus absent when missing.
 */
package com.pelranex.watchmoney

data class CloudflareDailyBonusResponse(
    val ok: Boolean,
    val dailyBonus: CloudflareDailyBonus?,
)
