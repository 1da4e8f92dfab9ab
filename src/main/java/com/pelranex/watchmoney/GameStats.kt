/*
 * Holds trophy total, highest phase, phases completed and best game name.
 */
package com.pelranex.watchmoney

data class GameStats(
    val trophiesTotal: Int,
    val highestPhase: Int,
    val phasesCompleted: Int,
    val bestGameName: String
)
