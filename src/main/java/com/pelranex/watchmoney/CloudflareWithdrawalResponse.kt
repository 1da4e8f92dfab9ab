/*
 * Pairs an optional withdrawal item with an optional wallet; either may be null.
 */
package com.pelranex.watchmoney

data class CloudflareWithdrawalResponse(
    val withdrawal: CloudflareWithdrawalItem?,
    val wallet: CloudflareWallet?
)
