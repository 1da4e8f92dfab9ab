/*
 * Refreshes rankingHistoryState: marks it loading, reads the saved token, fetches the history on
 * the IO dispatcher, then writes either the new list or a fixed error message. Earlier history
 * stays visible while loading and after any failure.
 */
package com.pelranex.watchmoney

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadRankingHistory(viewModel: GameStatsRepository, context: Context) {
    val previous = viewModel.rankingHistoryState.value.history
    viewModel.rankingHistoryState.value = CloudflareRankingHistoryState(
        history = previous,
        loading = true
    )
    try {
        val token = viewModel.loadToken(context)
        // A null or blank token ends early with no network call, keeping the old history alongside
        // the login prompt.
        if (token.isNullOrBlank()) {
            viewModel.rankingHistoryState.value = CloudflareRankingHistoryState(
                history = viewModel.rankingHistoryState.value.history,
                loading = false,
                error = "Faça login novamente para ver o histórico."
            )
            return
        }
        val response = withContext(Dispatchers.IO) { CloudflareApiClient.getRankingHistory(token) }
        viewModel.rankingHistoryState.value = CloudflareRankingHistoryState(
            history = response.history,
            loading = false,
            error = null
        )
    } catch (throwable: Exception) {
        // Any failure, from loadToken or the request, is logged and shown only as a fixed message;
        // the server's own text never reaches the user.
        ErrorLogger.logException(
            throwable,
            "Ranking history load failed safely. ",
            "CloudflareApi"
        )
        viewModel.rankingHistoryState.value = CloudflareRankingHistoryState(
            history = viewModel.rankingHistoryState.value.history,
            loading = false,
            error = "Não foi possível carregar o histórico do ranking."
        )
    }
}
