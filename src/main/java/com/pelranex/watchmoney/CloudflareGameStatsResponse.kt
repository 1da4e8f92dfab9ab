/*
 * Immutable snapshot of a player's game trophy and phase statistics.
 */
package com.pelranex.watchmoney

data class CloudflareGameStatsResponse(
    val gameTrophiesTotal: Int,
    val highestGamePhase: Int,
    val totalGamePhasesCompleted: Int,
    val bestGameName: String
)
