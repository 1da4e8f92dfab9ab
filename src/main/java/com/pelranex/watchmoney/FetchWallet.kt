/*
 * Fetches the wallet. A missing wallet object yields a response that holds null instead of
 * throwing.
 */
package com.pelranex.watchmoney

internal fun CloudflareApiClient.getWallet(token: String): CloudflareWalletResponse {
    val json = CloudflareApiClient.get("/api/wallet", token)
    return CloudflareWalletResponse(json.optJSONObject("wallet")?.let { CloudflareApiClient.parseWithdrawalBalance(it) })
}
