/*
 * Refreshes the shared crypto price state from the API: marks it loading, then stores the fetched
 * prices or, on failure, logs the exception and shows an unavailable message.
 */
package com.pelranex.watchmoney

suspend fun loadCryptoPrices(viewModel: GameStatsRepository) {
    val state = viewModel.cryptoPricesState
    // Carries the current prices over so they stay visible while loading.
    state.value = CryptoPricesState(
        loading = true,
        prices = state.value.prices
    )
    try {
        val response = CloudflareApiClient.getCryptoPrices()
        val loadedPrices = response.prices
        // An empty result clears loading but still sets the unavailable message.
        state.value = CryptoPricesState(
            prices = loadedPrices,
            loading = false,
            error = if (loadedPrices.isEmpty()) "Cota\u00e7\u00e3o indispon\u00edvel no momento." else null
        )
    } catch (error: Exception) {
        ErrorLogger.logException(
            error,
            message = "loadCryptoPrices failed safely: ",
            tag = "CloudflareApi"
        )
        state.value = CryptoPricesState(loading = false, error = "Cota\u00e7\u00e3o indispon\u00edvel no momento.")
    }
}
