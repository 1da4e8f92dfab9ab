/*
 * Builds a payout profile update that holds only the non-blank fields, posts it, and parses the
 * server's reply into a PayoutProfileResponse.
 */
package com.pelranex.watchmoney

import org.json.JSONObject

internal suspend fun CloudflareApiClient.setupPayoutProfile(pixKey: String?, pixKeyType: String?, btcAddress: String?, ethAddress: String?, bnbAddress: String?, token: String): PayoutProfileResponse {
    val body = JSONObject()
    if (!pixKey.isNullOrBlank()) {
        body.put("pixKey", pixKey.trim())
        // A PIX key without a type defaults to random, and the type is sent only together with a
        // key.
        body.put("pixKeyType", pixKeyType?.trim() ?: "random")
    }
    if (!btcAddress.isNullOrBlank()) body.put("btcAddress", btcAddress.trim())
    if (!ethAddress.isNullOrBlank()) body.put("ethAddress", ethAddress.trim())
    if (!bnbAddress.isNullOrBlank()) body.put("bnbAddress", bnbAddress.trim())
    return CloudflareApiClient.parsePayoutProfile(CloudflareApiClient.post(body, "/api/payout-profile", token))
}
