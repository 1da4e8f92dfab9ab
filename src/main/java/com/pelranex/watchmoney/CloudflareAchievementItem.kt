/*
 * Holds one achievement's texts, icon, reward points, progress toward its target, and unlocked,
 * claimed and claimable flags.
 */
package com.pelranex.watchmoney

data class CloudflareAchievementItem(
    val id: String,
    val title: String,
    val description: String,
    val category: String,
    val icon: String,
    val rewardPoints: Long,
    val progress: Long,
    val target: Long,
    val unlocked: Boolean,
    val claimed: Boolean,
    val claimable: Boolean,
)
