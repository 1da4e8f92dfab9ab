/*
 * Loads chart points for an asset over a number of days into cryptoChartState. It first records
 * loading, asset and days, so the screen shows the request before the IO call finishes.
 */
package com.pelranex.watchmoney

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadCryptoChart(viewModel: GameStatsRepository, asset: String, days: Int) {
    viewModel.cryptoChartState.value = viewModel.cryptoChartState.value.copy(
        loading = true,
        error = null,
        asset = asset,
        days = days
    )
    try {
        // The call runs on the IO dispatcher; a reply with ok false or zero points still sets the
        // unavailable message, and the points are stored as returned.
        val result = withContext(Dispatchers.IO) { CloudflareApiClient.getCryptoChart(asset, days) }
        viewModel.cryptoChartState.value = CryptoChartState(
            points = result.points,
            loading = false,
            error = if (!result.ok || result.points.isEmpty()) {
                "Gráfico indisponível no momento."
            } else {
                null
            },
            asset = asset,
            days = days
        )
    } catch (error: Exception) {
        // Cancellation is rethrown, so a cancelled coroutine stops instead of being logged and
        // turned into an error state.
        if (error is CancellationException) throw error
        ErrorLogger.logException(error, "loadCryptoChart failed safely: ", "CloudflareApi")
        // On failure the earlier points are discarded; only the asset, days and message remain.
        viewModel.cryptoChartState.value = CryptoChartState(
            error = "Gráfico indisponível no momento.",
            asset = asset,
            days = days
        )
    }
}
