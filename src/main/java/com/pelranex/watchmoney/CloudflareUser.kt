/*
 * Immutable user record holding identity, avatar fields, points and ad totals, invite code,
 * blocked flag and game progress, with some fields nullable.
 */
package com.pelranex.watchmoney

data class CloudflareUser(
    val uid: String,
    val email: String,
    val displayName: String?,
    val googleAvatarUrl: String?,
    val avatarId: String?,
    val avatarProvider: String?,
    val pointsBalance: Int,
    val totalAdsWatched: Long,
    val inviteCode: String?,
    val blocked: Boolean,
    val gameTrophiesTotal: Int,
    val highestGamePhase: Int,
    val totalGamePhasesCompleted: Int,
    val bestGameName: String?
)
