/*
 * Chart state whose defaults give an empty, idle BTC chart over one day.
 */
package com.pelranex.watchmoney

data class CryptoChartState(
    val points: List<CryptoPricePoint> = emptyList(),
    val loading: Boolean = false,
    val error: String? = null,
    val asset: String = "BTC",
    val days: Int = 1
)
