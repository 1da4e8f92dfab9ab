/*
 * Immutable preview state: an optional wallet, a connected flag and an optional last error.
 */
package com.pelranex.watchmoney

data class CloudflareWalletPreviewState(
    val wallet: CloudflareWallet? = null,
    val connected: Boolean = false,
    val lastError: String? = null,
)
