/*
 * Loads the user's crypto withdrawal history into the repository's shared state. It reads a token,
 * fetches crypto withdrawals on the IO dispatcher, keeps crypto items that have an asset, then
 * publishes the list and clears the error. Without a token, or on any exception, it sets an error
 * message instead, and the finally block clears the loading flag on every path.
 */
package com.pelranex.watchmoney

import android.content.Context
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadCryptoWithdrawalRequests(context: Context, viewModel: GameStatsRepository) {
    var error: Exception
    try {
        val token = GameStatsRepository.loadToken(context, viewModel)
        if (token != null) {
            val response = withContext(Dispatchers.IO) { CloudflareApiClient.getWithdrawals("crypto", 30, 0, token) }
            // Items with a null asset are dropped; a null network or masked address becomes an
            // empty string.
            val requests = response.items
                .filter { it.withdrawMethod == "crypto" }
                .mapNotNull { item ->
                val asset = item.cryptoAsset
                if (asset != null) {
                    CryptoWithdrawalRequest(
                        id = item.id,
                        status = item.status,
                        amountCents = item.amountCents,
                        amountFormatted = item.amountFormatted,
                        pointsRequired = item.pointsRequired,
                        cryptoAsset = asset,
                        cryptoNetwork = item.cryptoNetwork ?: "",
                        cryptoAddressMasked = item.cryptoAddressMasked ?: "",
                        cryptoAmountEstimated = item.cryptoAmountEstimated,
                        createdAt = item.createdAt
                    )
                } else {
                    null
                }
            }
            viewModel.cryptoWithdrawalsState.value = requests
            viewModel.cryptoErrorState.value = null
        } else {
            viewModel.cryptoErrorState.value = "Faça login novamente."
            viewModel.cryptoLoadingState.value = false
            // The finally block still runs after this return.
            return
        }
    } catch (error2: Exception) {
        error = error2
        // Only the exception's class name is logged.
        Log.w(
            "CloudflareApi",
            "loadCryptoWithdrawalRequests failed safely: ".plus(error::class.java.simpleName)
        )
        // Shows the API's own message when it is not blank; other exception types and blank
        // messages get the generic text.
        viewModel.cryptoErrorState.value =
            (error as? ApiException)?.message?.takeUnless { it.isBlank() } ?: "Não foi possível carregar o histórico."
    } finally {
        viewModel.cryptoLoadingState.value = false
    }
}
