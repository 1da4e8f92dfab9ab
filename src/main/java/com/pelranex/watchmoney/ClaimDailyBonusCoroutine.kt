package com.pelranex.watchmoney

import android.content.Context
import android.util.Log
import kotlinx.coroutines.launch

/**
 * The busy flag is raised and any old message or error is cleared before the call, so text from an
 * earlier attempt never shows alongside a new result.
 */
private suspend fun GameStatsRepository.claimDailyBonusCoroutine(context: Context) {
    coBusyState.value = true
    coMessageState.value = null
    coErrorState.value = null

    try {
        val cloudflareToken = loadToken(context)
            ?: throw IllegalStateException("missing_cloudflare_token")
        val result = CloudflareApiClient.claimDailyBonus(token = cloudflareToken)

        // The bonus state is updated whenever the response carries one, even when nothing was
        // claimed.
        result.dailyBonus?.let { dailyBonusState.value = it }

        if (result.claimed) {
            val message = "Você ganhou ${result.points} pontos no bônus diário."
            coMessageState.value = message
            val uid = profileState.value?.uid
            if (!uid.isNullOrBlank()) {
                // The sync runs on its own coroutine, so the claim flow never waits for it or
                // fails because of it.
                scope.launch {
                    dailyBonusClaimSync(uid = uid)
                }
            }
            profileState.value?.let { profile ->
                if (result.balanceAfter > 0L) {
                    profileState.value = profile.copy(points = result.balanceAfter)
                }
            }
            // A wallet refresh failure is only logged, so a successful claim is never reported as
            // an error.
            runCatching {
                fetchWalletData(cloudflareToken)
            }.onFailure { walletError ->
                Log.w("CloudflareApi", "Post-daily-bonus wallet refresh failed safely. ${walletError::class.java.simpleName}")
            }
            refreshHomeStats(force = true)
        } else if (result.duplicated) {
            coMessageState.value = "Bônus já resgatado hoje. Volte amanhã."
        }
    } catch (e: Exception) {
        Log.w("CloudflareApi", "claimDailyBonus failed safely. ${e::class.java.simpleName}")
        // An ApiException with a non-blank message is shown as is; anything else, including a
        // missing token, shows the generic text.
        coErrorState.value = (e as? com.pelranex.watchmoney.ApiException)?.message
            ?.takeIf { it.isNotBlank() }
            ?: "Não foi possível resgatar o bônus diário. Tente novamente."
    } finally {
        coBusyState.value = false
    }
}
