/*
 * Loads achievements into the repository's achievementsState. It marks the state as loading first,
 * then replaces it with the fetched list, or keeps the earlier data and adds an error message.
 */
package com.pelranex.watchmoney

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadAchievements(context: Context, viewModel: GameStatsRepository) {
    val state = viewModel.achievementsState
    state.value = state.value.copy(loading = true, error = null)
    try {
        // A missing token throws here, so no request is sent and the catch block shows the
        // fallback text.
        val token = viewModel.loadToken(context) ?: throw IllegalStateException("missing_cloudflare_token")
        val result = withContext(Dispatchers.IO) { CloudflareApiClient.getAchievements(token) }
        state.value = CloudflareAchievementsState(achievements = result.achievements)
    } catch (error: Exception) {
        ErrorLogger.logException(error, "Cloudflare achievements load failed safely. ", "CloudflareApi")
        // Only a non-blank ApiException message reaches the user; any other exception, the missing
        // token included, gets the fixed fallback text.
        state.value = state.value.copy(
            loading = false,
            error = (error as? ApiException)?.message?.takeIf { it.isNotBlank() } ?: "Não foi possível carregar as conquistas."
        )
    }
}
