package com.pelranex.watchmoney

/**
 * The whole response object goes to parsePayoutProfile, and its null result passes straight
 * through.
 */
suspend fun getPayoutProfile(token: String): CloudflareFinancialRefreshJob? =
    parsePayoutProfile(get("/api/payout-profile", token))
