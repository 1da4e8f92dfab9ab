/*
 * Loads the daily bonus into shared state on the given repository. It sets the loading flag first
 * and clears any earlier message, so the UI never shows a stale error during a retry.
 */
package com.pelranex.watchmoney

import android.content.Context
import android.util.Log

internal class DailyBonusLoader(
    private val viewModel: GameStatsRepository,
    private val context: Context
) {
    suspend fun load() {
        viewModel.isLoadingDailyBonus.value = true
        viewModel.dailyBonusMessage.value = null
        try {
            // A missing token throws into the same catch, so the user sees the same message as for
            // an API failure.
            val token = viewModel.loadToken(context)
                ?: throw IllegalStateException("missing_cloudflare_token")
            // Runs on the IO dispatcher inside the API client
            val response = CloudflareApiClient.getDailyBonus(token)
            viewModel.dailyBonus.value = response.dailyBonus
        } catch (error: Exception) {
            Log.w("CloudflareApi", "loadDailyBonus failed safely. ${error.javaClass.simpleName}")
            viewModel.dailyBonusMessage.value = "Não foi possível carregar o bônus diário."
        } finally {
            // finally clears the loading flag after success and failure alike.
            viewModel.isLoadingDailyBonus.value = false
        }
    }
}
