package com.pelranex.watchmoney

/**
 * The four ints go to claimMinigameReward in order. If the claim throws, onLoaded is not called.
 */
class MemoryCacheLoad(
    private val repository: GameStatsRepository,
    private val offset: Int,
    private val limit: Int,
    private val version: Int,
    private val ttlSeconds: Int,
    private val cacheKey: String,
    private val onLoaded: (MinigameClaimResult) -> Unit,
) {
    suspend fun run() {
        val result = repository.claimMinigameReward("Memória Rápida", offset, limit, version, ttlSeconds, cacheKey)
        onLoaded(result)
    }
}
