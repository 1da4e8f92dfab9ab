/*
 * Fetches price points for an asset over a number of days from the chart endpoint, with no auth
 * token, and maps them into a chart response. Any exception gives ok = false with no points, the
 * requested asset and BRL.
 */
package com.pelranex.watchmoney

import android.util.Log

suspend fun CloudflareApiClient.getCryptoChart(
    asset: String,
    days: Int
): CryptoChartResponse {
    return try {
        // asset and days go into the query string as they are, without URL encoding.
        val json = CloudflareApiClient.get(
            path = "/api/crypto/chart?asset=$asset&days=$days",
            authToken = null
        )

        val pointsArray = json.optJSONArray("points")

        val points = if (pointsArray == null) {
            emptyList()
        } else {
            buildList {
                for (i in 0 until pointsArray.length()) {
                    // Entries that are not objects are skipped; a point with no time gets 0, and
                    // one with no price gets 0.0.
                    val item = pointsArray.optJSONObject(i) ?: continue
                    add(
                        CryptoPricePoint(
                            time = item.optLong("time"),
                            price = item.optDouble("price", 0.0)
                        )
                    )
                }
            }
        }

        CryptoChartResponse(
            ok = json.optBoolean("ok", false),
            points = points,
            asset = json.optString("asset", asset),
            currency = json.optString("currency", "BRL")
        )
    } catch (e: Exception) {
        Log.w("CloudflareApi", "getCryptoChart failed safely: ${e.javaClass.simpleName}")
        CryptoChartResponse(
            ok = false,
            points = emptyList(),
            asset = asset,
            currency = "BRL"
        )
    }
}
