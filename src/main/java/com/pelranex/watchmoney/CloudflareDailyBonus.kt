/*
 * Carries one snapshot of daily bonus state: today's claim status, current and best streaks, week
 * position and rewards, plus display message and button text.
 */
package com.pelranex.watchmoney

/**
 * The tomorrowRewardPoints field is nullable while the other reward counts are not, so readers
 * must handle a missing value for tomorrow.
 */
data class CloudflareDailyBonus(
    val today: String,
    val claimedToday: Boolean,
    val canClaim: Boolean,
    val currentStreak: Long,
    val bestStreak: Long,
    val nextStreakIfClaimed: Long,
    val weekNumber: Long,
    val dayInWeek: Long,
    val weekType: String,
    val weekTotalPoints: Long,
    val todayRewardPoints: Long,
    val tomorrowRewardPoints: Long?,
    val weekProgress: List<*>,
    val message: String,
    val buttonText: String
)
