/*
 * Pairs a BRL price with its update time, kept as text.
 */
package com.pelranex.watchmoney

data class CryptoPriceEntry(
    val brl: Double,
    val updatedAt: String
)
