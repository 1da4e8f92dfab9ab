/*
 * Fetches the global ranking for a wallet key and writes the outcome into the repository's
 * rankingState. It marks loading first, then reads a token. It stops early with an error if the
 * token is missing. Otherwise it calls the API on the IO dispatcher and stores the result, turning
 * any exception into an error state. On every failure path the last good ranking is kept.
 */
package com.pelranex.watchmoney

import android.content.Context
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GlobalRankingLoader(
    private val viewModel: GameStatsRepository,
    private val walletKey: String,
    private val context: Context,
) {
    suspend fun load() {
        // Marks loading before any await, so the UI sees the new period at once while the earlier
        // ranking stays visible.
        viewModel.rankingState.value = viewModel.rankingState.value.copy(selectedPeriod = walletKey, loading = true)
        val walletId = walletKey
        try {
            val token = viewModel.loadToken(context)
            // With no usable token the network is skipped. The return still runs the finally
            // block, so rankingLoading is cleared here too.
            if (token.isNullOrBlank()) {
                viewModel.rankingState.value = CloudflareRankingState(
                    selectedPeriod = walletId,
                    loading = false,
                    ranking = viewModel.rankingState.value.ranking,
                    error = "Faça login novamente para ver sua posição no ranking.",
                )
                return
            }
            Log.d("RANKING_DEBUG", "getGlobalRanking API start")
            Log.d("RANKING_PERF", "ranking load start")
            // The HTTP call runs on Dispatchers.IO, and the result resumes on the caller's
            // dispatcher before state is written.
            val response = withContext(Dispatchers.IO) {
                CloudflareApiClient.getGlobalRanking(walletId, token)
            }
            val ranking = response.ranking
            Log.d("RANKING_DEBUG", "getGlobalRanking API success items=${ranking?.items?.size ?: 0}")
            Log.d("RANKING_GLOBAL", "items=${ranking?.items?.size ?: 0}")
            Log.d("RANKING_GLOBAL", "mePosition=${ranking?.me?.position}")
            Log.d("RANKING_GLOBAL", "meTrophies=${ranking?.me?.gameTrophiesTotal}")
            Log.d("RANKING_GLOBAL", "localTrophies=${viewModel.localStats.value.trophiesTotal}")
            Log.d("RANKING_PERF", "ranking load success items=${ranking?.items?.size ?: 0}")
            Log.d("RANKING_PERF", "ranking no remote images")
            // Here items feeds only the logged count; the full ranking object, null or not, is
            // what gets stored.
            val items = ranking?.items ?: emptyList()
            Log.d("RANKING_PERF", "ranking render global effective=${items.size}")
            // A fresh state replaces the old one. Fields not passed, such as loading and error,
            // take the constructor defaults.
            viewModel.rankingState.value = CloudflareRankingState(
                selectedPeriod = walletId,
                ranking = ranking,
            )
        } catch (e: Exception) {
            Log.w("CloudflareApi", "Cloudflare ranking load failed safely. " + e.javaClass.simpleName)
            viewModel.rankingState.value = CloudflareRankingState(
                selectedPeriod = walletId,
                loading = false,
                ranking = viewModel.rankingState.value.ranking,
                error = "Não foi possível carregar o ranking. Tente novamente.",
            )
        } finally {
            // This always runs, on success, early return or failure, so the repository's loading
            // flag cannot stay set.
            viewModel.rankingLoading = false
        }
    }
}
