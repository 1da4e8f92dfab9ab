/*
 * Response wrapper whose wallet is nullable, so a reply may carry no wallet.
 */
package com.pelranex.watchmoney

data class CloudflareWalletResponse(
    val wallet: CloudflareWallet?,
)
