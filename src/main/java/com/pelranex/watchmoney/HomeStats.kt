/*
 * Bundles points, streak, optional ranking position and paid cents with loading and error state.
 */
package com.pelranex.watchmoney

data class HomeStats(
    val todayPoints: Int = 0,
    val dailyStreak: Int = 0,
    val rankingPosition: Int? = null,
    val totalPaidCents: Int = 0,
    val loading: Boolean = false,
    val error: String? = null
)
