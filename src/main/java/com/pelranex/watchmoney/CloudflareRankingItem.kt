/*
 * One ranking row with position, user, ads watched, a reward flag, an optional avatar, and game
 * stats that default to null.
 */
package com.pelranex.watchmoney

data class CloudflareRankingItem(
    val position: Int,
    val uid: String,
    val displayName: String,
    val adsWatched: Int,
    val isTopReward: Boolean,
    val avatarId: String?,
    val avatarUrl: String?,
    val gameTrophiesTotal: Int? = null,
    val highestGamePhase: Int? = null,
    val totalGamePhasesCompleted: Int? = null,
    val bestGameName: String? = null
)
