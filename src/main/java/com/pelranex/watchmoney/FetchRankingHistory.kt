/*
 * Downloads the ranking history and maps each period's JSON entry to a typed entry that holds its
 * top players. Missing or malformed arrays become empty lists instead of errors.
 */
package com.pelranex.watchmoney

internal fun CloudflareApiClient.getRankingHistory(token: String): CloudflareRankingHistoryResponse {
    val json = CloudflareApiClient.get("/api/ranking/history", token)
    val history = json.optJSONArray("history")?.let { arr ->
        (0 until arr.length()).mapNotNull { i ->
            val item = arr.optJSONObject(i) ?: return@mapNotNull null
            val top3 = item.optJSONArray("top3")?.let { t3 ->
                (0 until t3.length()).mapNotNull { j ->
                    val p = t3.optJSONObject(j) ?: return@mapNotNull null
                    // Missing numbers default to 0, and a blank name falls back to Jogador.
                    CloudflareRankingHistoryItem(
                        position = p.optInt("position"),
                        displayName = p.optString("displayName").ifBlank { "Jogador" },
                        adsWatched = p.optInt("adsWatched"),
                        specialRewardsLabel = p.optString("specialRewardsLabel", "Prêmios especiais")
                    )
                }
            } ?: emptyList()
            CloudflareRankingHistoryEntry(
                period = item.optString("period"),
                top3 = top3
            )
        }
    } ?: emptyList()
    return CloudflareRankingHistoryResponse(history = history)
}
