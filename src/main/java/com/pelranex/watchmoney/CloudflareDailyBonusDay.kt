/*
 * One day of the daily bonus track, with its reward and status.
 */
package com.pelranex.watchmoney

data class CloudflareDailyBonusDay(
    val day: Int,
    val label: String,
    val rewardPoints: Long,
    val claimed: Boolean,
    val current: Boolean,
)
