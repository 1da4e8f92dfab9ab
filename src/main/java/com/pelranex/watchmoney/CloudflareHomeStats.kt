/*
 * Home-screen figures: today's points, streak, optional ranking position and total paid in cents.
 */
package com.pelranex.watchmoney

data class CloudflareHomeStats(
    val todayPoints: Int,
    val dailyStreak: Int,
    val rankingPosition: Int?,
    val totalPaidCents: Int
)
