/*
 * Loads referrals into referralState, then copies them onto the profile through
 * applyReferralToProfile. Loading is set first, the fetch runs on the IO dispatcher, and a failure
 * keeps existing referrals while setting a message.
 */
package com.pelranex.watchmoney

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadReferralsJob(viewModel: GameStatsRepository, context: Context) {
    viewModel.referralState.value = viewModel.referralState.value.copy(loading = true)
    try {
        // A null token throws into the catch below rather than returning early; a blank token is
        // still sent to the server.
        val token = viewModel.loadToken(context)
            ?: throw IllegalStateException("missing_cloudflare_token")
        val response = withContext(Dispatchers.IO) { CloudflareApiClient.getReferrals(token) }
        viewModel.referralState.value = CloudflareReferralsState(
            referrals = response.referrals,
            loading = false,
            message = null,
        )
        // Reached only after a successful fetch and after the state write.
        viewModel.applyReferralToProfile(response.referrals)
    } catch (throwable: Exception) {
        ErrorLogger.logException(
            throwable,
            "Cloudflare referrals load failed safely. ",
            "CloudflareApi"
        )
        // A non-blank ApiException message is shown; any other exception, or a blank message,
        // falls back to the fixed connection text.
        viewModel.referralState.value = viewModel.referralState.value.copy(
            loading = false,
            message = (throwable as? ApiException)?.message?.takeIf { it.isNotBlank() }
                ?: "Não foi possível conectar ao servidor. Tente novamente."
        )
    }
}
