/*
 * Refreshes wallet data from the server using the stored token. Any exception, including a missing
 * token, is logged and replaced by a disconnected wallet state and a retry banner instead of
 * propagating.
 */
package com.pelranex.watchmoney

import android.content.Context

internal suspend fun cloudflareFinancialRefreshJob(
    repository: GameStatsRepository,
    context: Context,
) {
    try {
        // A null token raises IllegalStateException through error, so it takes the same catch path
        // as a network failure.
        val token = GameStatsRepository.loadToken(context, repository)
            ?: error("missing_cloudflare_token")
        repository.fetchWalletData(token)
    } catch (e: Exception) {
        ErrorLogger.logException(
            e,
            "Cloudflare financial refresh failed safely. ",
            "CloudflareApi",
        )
        // The new state keeps the previous wallet, marks it not connected and carries only the
        // exception's class name.
        repository.withdrawState.value =
            CloudflareWalletPreviewState(
                wallet = repository.withdrawState.value.wallet,
                connected = false,
                lastError = e::class.java.simpleName,
            )
        repository.bannerState.value =
            "Não foi possível conectar ao servidor. Tente novamente."
    }
}
