/*
 * Summarizes achievements: unlocked, claimed and total counts, reward points split into total,
 * claimed and available, unlock phase progress, and the item list.
 */
package com.pelranex.watchmoney

data class CloudflareAchievements(
    val unlockedCount: Int,
    val claimedCount: Int,
    val totalCount: Int,
    val totalRewardPoints: Long,
    val claimedRewardPoints: Long,
    val availableRewardPoints: Long,
    val achievementsUnlocked: Boolean,
    val achievementsUnlockedAt: String?,
    val achievementsUnlockTotalPhases: Int,
    val totalCompletedMinigamePhases: Long,
    val unlockProgress: Float,
    val items: List<CloudflareAchievementItem>
)
