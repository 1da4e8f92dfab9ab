package com.pelranex.watchmoney

/**
 * One chart point: time as the server sends it and the price in the chart's currency.
 */
data class CryptoPricePoint(
    val time: Long,
    val price: Double
)
