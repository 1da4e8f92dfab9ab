/*
 * Loads the home screen figures with the stored token and publishes them into the repository's
 * adState. Before the request it sets loading and clears the old error. On success, the counts are
 * clamped. On any failure other than cancellation, it logs the exception and shows a generic error
 * with the figures reset.
 */
package com.pelranex.watchmoney

import android.content.Context
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeStatsLoader(
    private val viewModel: GameStatsRepository,
    private val context: Context,
) {
    suspend fun load() {
        val statsState = viewModel.adState
        statsState.value = statsState.value.copy(loading = true, error = null)
        try {
            // A missing token throws an IllegalStateException through error(), which the generic
            // catch below turns into the error state.
            val token = viewModel.loadToken(context) ?: error("missing_cloudflare_token")
            val stats = withContext(Dispatchers.IO) {
                CloudflareApiClient.getHomeStats(token)
            }
            // The counts are clamped at zero: a reply of todayPoints = -3 is stored as 0.
            // rankingPosition is passed through unchanged.
            statsState.value = HomeStats(
                todayPoints = stats.todayPoints.coerceAtLeast(0),
                dailyStreak = stats.dailyStreak.coerceAtLeast(0),
                rankingPosition = stats.rankingPosition,
                totalPaidCents = stats.totalPaidCents.coerceAtLeast(0),
                loading = false,
                error = null,
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops properly instead of showing a load
            // error.
            throw e
        } catch (e: Exception) {
            com.pelranex.watchmoney.ErrorLogger.logException(e, "loadHomeStats failed safely. ", "CloudflareApi")
            statsState.value = HomeStats(loading = false, error = "Não foi possível carregar os dados da Home.")
        }
    }
}
