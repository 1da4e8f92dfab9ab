/*
 * Submits a crypto withdrawal to the withdrawals endpoint and wraps the returned withdrawal and
 * wallet objects in one response. Anything thrown by post reaches the caller.
 */
package com.pelranex.watchmoney

import org.json.JSONObject

internal suspend fun CloudflareApiClient.requestCryptoWithdrawal(
    cryptoAsset: String,
    cryptoNetwork: String,
    cryptoAddress: String,
    amountBrl: Double,
    cryptoAmountEstimated: String,
    cryptoPriceBrl: String,
    token: String
): CloudflareWithdrawalResponse {
    // Text fields are trimmed and acceptedTerms is always sent as true. The amount goes as a BRL
    // double, while the estimate and the price stay strings.
    val body = JSONObject()
        .put("method", "crypto")
        .put("cryptoAsset", cryptoAsset.trim())
        .put("cryptoNetwork", cryptoNetwork.trim())
        .put("cryptoAddress", cryptoAddress.trim())
        .put("amountBrl", amountBrl)
        .put("acceptedTerms", true)
        .put("cryptoAmountEstimated", cryptoAmountEstimated.trim())
        .put("cryptoPriceBrl", cryptoPriceBrl.trim())
    val response = CloudflareApiClient.post(body, "/api/withdrawals", token)
    return CloudflareWithdrawalResponse(
        response.optJSONObject("withdrawal")?.let { CloudflareApiClient.parseWithdrawal(it) },
        response.optJSONObject("wallet")?.let { CloudflareApiClient.parseWithdrawalBalance(it) }
    )
}
