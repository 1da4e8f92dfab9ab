/*
 * Fetches the payout profile with a stored token and publishes it into the repository's state,
 * keeping payoutLoading true for the duration and logging rather than rethrowing any failure.
 */
package com.pelranex.watchmoney

import android.util.Log

class PayoutProfileLoader(private val viewModel: GameStatsRepository) {
    suspend fun load() {
        val context = viewModel.appContext ?: return
        viewModel.payoutLoading.value = true
        try {
            // A missing token returns early, but the finally block still clears payoutLoading.
            val token = GameStatsRepository.loadToken(context, viewModel) ?: return
            val response = CloudflareApiClient.getPayoutProfile(token)
            if (response.ok) {
                viewModel.payoutProfileState.value = response.payoutProfile
            }
        } catch (error: Throwable) {
            Log.w("PayoutProfile", "loadPayoutProfile failed safely: ${error.javaClass.simpleName}")
        } finally {
            viewModel.payoutLoading.value = false
        }
    }

}
