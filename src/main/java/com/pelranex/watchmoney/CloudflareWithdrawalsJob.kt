/*
 * Loads up to 30 withdrawals from offset 0 on the IO dispatcher, maps them for display and clears
 * the error. A failure sets a user-facing error instead, and the loading flag is reset on every
 * exit, including the early return.
 */
package com.pelranex.watchmoney

import android.content.Context
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun cloudflareWithdrawalsJob(
    repository: GameStatsRepository,
    context: Context,
) {
    try {
        val token = GameStatsRepository.loadToken(context, repository) ?: run {
            repository.withdrawError.value = "Faça login novamente."
            repository.withdrawalsLoading.value = false
            return
        }

        val data = withContext(Dispatchers.IO) { CloudflareApiClient.getWithdrawals(null, 30, 0, token) }
        repository.withdrawalsState.value = data.items.map(GameStatsRepository::mapTransaction)
        repository.withdrawError.value = null
    } catch (e: Exception) {
        Log.w("CloudflareApi", "Cloudflare withdrawals failed safely. ${e::class.java.simpleName}")
        // The user sees the message only when the exception is an ApiException with a non-blank
        // message; every other exception gets the generic retry text.
        repository.withdrawError.value = (
            e.takeIf { it is ApiException }?.message?.takeIf { it.isNotBlank() }
                ?: "Não foi possível conectar ao servidor. Tente novamente."
        )
    } finally {
        repository.withdrawalsLoading.value = false
    }
}
