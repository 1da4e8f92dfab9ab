package com.pelranex.watchmoney

import android.content.Context
import android.util.Log

internal suspend fun cloudflareWithdrawalsJob(
    repository: GameStatsRepository,
    context: Context,
) {
    try {
        // With no stored token nothing is fetched; the early return still passes through the
        // finally block.
        val token = GameStatsRepository.loadToken(context, repository) ?: run {
            repository.errorState.j(null, "Faça login novamente.")
            repository.busyState.j(null, false)
            return
        }

        val data = CloudflareApiClient.getWithdrawals(token, 30, 0)
        repository.withdrawState.j(null, data.items.map(GameStatsRepository::mapTransaction))
        repository.errorState.i(null)
    } catch (e: Exception) {
        Log.w("CloudflareApi", "Cloudflare withdrawals failed safely. ${e::class.java.simpleName}")
        // Only an ApiException with a non-blank message is shown; any other failure gets the
        // generic connection text.
        repository.errorState.j(
            null,
            e.takeIf { it is ApiException }?.message?.takeIf { it.isNotBlank() }
                ?: "Não foi possível conectar ao servidor. Tente novamente.",
        )
    } finally {
        repository.busyState.j(null, false)
    }
}
