package com.pelranex.watchmoney

/**
 * Dados do ranking da conta atual (posição, anúncios assistidos, conquistas de minigame).
 */
data class CloudflareMyRanking(
    val position: Int?,
    val adsWatched: Int,
    val isTop100: Boolean,
    val isTopReward: Boolean,
    val gameTrophiesTotal: Int,
    val highestGamePhase: Int,
    val totalGamePhasesCompleted: Int,
    val bestGameName: String?,
)
