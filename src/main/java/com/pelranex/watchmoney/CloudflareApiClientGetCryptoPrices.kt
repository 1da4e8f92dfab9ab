/*
 * Fetches current crypto prices without a token and turns the "prices" object into a map from key
 * to CryptoPriceEntry. Any Exception from the request or parsing is logged by class name only and
 * becomes an empty, not-ok response instead of a throw.
 */
package com.pelranex.watchmoney

import android.util.Log

suspend fun CloudflareApiClient.getCryptoPrices(): CryptoPricesResponse {
    return try {
        val json = get("/api/crypto/prices", null)
        val pricesObj = json.optJSONObject("prices")
        val prices = mutableMapOf<String, CryptoPriceEntry>()
        // Entries whose value is not an object are skipped; a missing updatedAt becomes an empty
        // string and a missing brl becomes 0.0.
        pricesObj?.keys()?.forEach { key ->
            val o = pricesObj.optJSONObject(key) ?: return@forEach
            prices[key] = CryptoPriceEntry(
                updatedAt = o.optString("updatedAt", ""),
                brl = o.optDouble("brl", 0.0)
            )
        }
        CryptoPricesResponse(prices = prices, ok = json.optBoolean("ok", false))
    } catch (error: Exception) {
        Log.w("CloudflareApi", "getCryptoPrices failed safely: ${error.javaClass.simpleName}")
        CryptoPricesResponse(prices = emptyMap(), ok = false)
    }
}
