/*
 * Crypto price snapshot keyed by string, with a loading flag and an optional error.
 */
package com.pelranex.watchmoney

data class CryptoPricesState(
    val prices: Map<String, CryptoPriceEntry> = emptyMap(),
    val loading: Boolean = false,
    val error: String? = null
)
