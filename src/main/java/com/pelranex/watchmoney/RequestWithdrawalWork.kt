/*
 * Submits a PIX withdrawal to the same endpoint as the crypto path, told apart by the method
 * field. The returned withdrawal or wallet is null when the response lacks it.
 */
package com.pelranex.watchmoney

import org.json.JSONObject

internal suspend fun CloudflareApiClient.requestWithdrawal(fullName: String, pixKey: String, pixKeyType: String, amountCents: Int, token: String): CloudflareWithdrawalResponse {
    // The amount is sent as integer cents, so 1050 means 10.50, and the key type is trimmed and
    // lowercased.
    val body = JSONObject()
        .put("method", "pix")
        .put("fullName", fullName.trim())
        .put("pixKey", pixKey.trim())
        .put("pixKeyType", pixKeyType.trim().lowercase())
        .put("amountCents", amountCents)
    val response = CloudflareApiClient.post(body, "/api/withdrawals", token)
    return CloudflareWithdrawalResponse(
        response.optJSONObject("withdrawal")?.let { CloudflareApiClient.parseWithdrawal(it) },
        response.optJSONObject("wallet")?.let { CloudflareApiClient.parseWithdrawalBalance(it) }
    )
}
