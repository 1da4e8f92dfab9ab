/*
 * Claims the daily bonus through CloudflareApiClient and publishes the outcome into the
 * repository's observable state. It raises isClaimingDailyBonus and clears old feedback before the
 * call, and the finally block lowers the flag again on success or failure. A successful claim
 * updates the bonus, feedback, profile points, wallet and home stats, while a duplicate claim only
 * sets a feedback message.
 */
package com.pelranex.watchmoney

import android.content.Context
import android.util.Log
import kotlinx.coroutines.launch

internal suspend fun GameStatsRepository.claimDailyBonusCoroutine(context: Context) {
    isClaimingDailyBonus.value = true
    dailyBonusFeedback.value = null

    try {
        val cloudflareToken = loadToken(context)
            ?: throw IllegalStateException("missing_cloudflare_token")
        val result = CloudflareApiClient.claimDailyBonus(token = cloudflareToken)

        result.dailyBonus?.let { dailyBonus.value = it }

        if (result.claimed) {
            val message = "Você ganhou ${result.points} pontos no bônus diário."
            dailyBonusFeedback.value = message
            val uid = profileState.value?.uid
            if (!uid.isNullOrBlank()) {
                scope.launch {
                    DailyBonusClaimSync(uid)
                }
            }
            profileState.value?.let { profile ->
                if (result.balanceAfter > 0L) {
                    profileState.value = profile.copy(points = result.balanceAfter)
                }
            }
            // A failed wallet refresh is only logged, so the claim still counts as successful.
            runCatching {
                fetchWalletData(cloudflareToken)
            }.onFailure { walletError ->
                Log.w("CloudflareApi", "Post-daily-bonus wallet refresh failed safely. ${walletError::class.java.simpleName}")
            }
            refreshHomeStats(force = true)
        } else if (result.duplicated) {
            dailyBonusFeedback.value = "Bônus já resgatado hoje. Volte amanhã."
        }
    } catch (e: Exception) {
        Log.w("CloudflareApi", "claimDailyBonus failed safely. ${e::class.java.simpleName}")
        // A non-blank ApiException message is shown as is; any other exception, or a blank
        // message, falls back to the generic text.
        dailyBonusFeedback.value = (e as? com.pelranex.watchmoney.ApiException)?.message
            ?.takeIf { it.isNotBlank() }
            ?: "Não foi possível resgatar o bônus diário. Tente novamente."
    } finally {
        isClaimingDailyBonus.value = false
    }
}
