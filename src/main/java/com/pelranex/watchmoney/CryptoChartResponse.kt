/*
 * Price points for one asset in one currency, with an ok flag.
 */
package com.pelranex.watchmoney

data class CryptoChartResponse(
    val ok: Boolean,
    val asset: String,
    val currency: String,
    val points: List<CryptoPricePoint>
)
