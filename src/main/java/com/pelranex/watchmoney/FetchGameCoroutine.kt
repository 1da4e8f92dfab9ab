package com.pelranex.watchmoney

internal class FetchGameCoroutine(
    private val repository: CloudflareRepository,
    private val pageIndex: Int,
    private val pageSize: Int,
    private val sortOrder: Int,
    private val limit: Int,
    private val filter: String,
    private val onLoaded: (MinigameClaimResult) -> Unit
) {
    suspend fun run() {
        // The game title is fixed here. Exceptions are not caught, so onLoaded is skipped and the
        // caller receives them.
        val result = repository.claimMinigameReward(
            gameTitle = "Quebra-Blocos Dourado",
            pageIndex = pageIndex,
            pageSize = pageSize,
            sortOrder = sortOrder,
            limit = limit,
            filter = filter
        )
        onLoaded(result)
    }
}
