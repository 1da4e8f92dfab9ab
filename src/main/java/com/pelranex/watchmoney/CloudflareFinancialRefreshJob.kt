package com.pelranex.watchmoney

import android.content.Context

internal suspend fun cloudflareFinancialRefreshJob(
    repository: GameStatsRepository,
    context: Context,
) {
    try {
        // A missing token throws IllegalStateException, so it takes the same catch path as network
        // failures.
        val token = GameStatsRepository.loadToken(context, repository)
            ?: error("missing_cloudflare_token")
        repository.fetchWalletData(token)
    } catch (e: Exception) {
        ErrorLogger.logException(
            e,
            "Cloudflare financial refresh failed safely. ",
            "CloudflareApi",
        )
        // The new state keeps the previous wallet, stops loading and carries only the exception's
        // class name.
        repository.walletState.j(
            null,
            CloudflareWalletPreviewState(
                wallet = repository.walletState.value.wallet,
                isLoading = false,
                error = e::class.java.simpleName,
            ),
        )
        repository.bannerState.j(
            null,
            "Não foi possível conectar ao servidor. Tente novamente.",
        )
    }
}
