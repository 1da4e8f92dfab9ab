/*
 * Holds one ranking period: reset and season labels, reward flags, ranking unlock progress, the
 * listed items and a nullable me entry.
 */
package com.pelranex.watchmoney

data class CloudflareRanking(
    val period: String,
    val resetsAt: String,
    val specialRewardsLabel: String,
    val topRewardsEnabled: Boolean,
    val totalEligible: Int,
    val seasonNumber: Int,
    val seasonLabel: String,
    val rankingUnlocked: Boolean,
    val rankingUnlockedAt: String?,
    val rankingUnlockTotalPhases: Int,
    val totalCompletedMinigamePhases: Long,
    val rankingUnlockProgress: Float,
    val items: List<CloudflareRankingItem>,
    val me: CloudflareMyRanking?
)
