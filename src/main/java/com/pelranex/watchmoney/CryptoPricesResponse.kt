package com.pelranex.watchmoney

data class CryptoPricesResponse(
    val prices: Map<String, CryptoPriceEntry>,
    val ok: Boolean
) {
    // Hash and text list "ok" before "prices"
    override fun hashCode(): Int = ok.hashCode() * 31 + prices.hashCode()

    override fun toString(): String = "CryptoPricesResponse(ok=$ok, prices=$prices)"
}
