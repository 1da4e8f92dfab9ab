/*
 * Runs one minigame reward claim with a fixed game name and the stored paging, sort and filter
 * values, then passes the result to onLoaded; a thrown error skips onLoaded.
 */
package com.pelranex.watchmoney

internal class FetchGameCoroutine(
    private val repository: GameStatsRepository,
    private val pageIndex: Int,
    private val pageSize: Int,
    private val sortOrder: Int,
    private val limit: Int,
    private val filter: String,
    private val onLoaded: (MinigameClaimResult) -> Unit
) {
    suspend fun run() {
        val result = repository.claimMinigameReward("Quebra-Blocos Dourado", pageIndex, pageSize, sortOrder, limit, filter)
        onLoaded(result)
    }
}
