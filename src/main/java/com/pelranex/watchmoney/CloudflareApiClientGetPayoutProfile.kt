/*
 * Fetches the payout profile with the token; parsePayoutProfile builds the response.
 */
package com.pelranex.watchmoney

suspend fun CloudflareApiClient.getPayoutProfile(token: String): PayoutProfileResponse =
    parsePayoutProfile(get("/api/payout-profile", token))
