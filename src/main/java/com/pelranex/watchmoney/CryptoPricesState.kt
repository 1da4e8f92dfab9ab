package com.pelranex.watchmoney

/**
 * The defaults describe an idle state: no prices, not loading, and no error.
 */
internal data class CryptoPricesState(
    val prices: Map<String, CryptoPrice> = emptyMap(),
    val loading: Boolean = false,
    val error: String? = null
)
