/*
 * Fetches one page of the token holder's history and converts each object in "items" into a
 * CloudflareHistoryItem; limit and offset are sent unchanged.
 */
package com.pelranex.watchmoney

suspend fun CloudflareApiClient.getHistory(limit: Int, offset: Int, token: String): CloudflareHistoryResponse {
    val json = get("/api/history?limit=$limit&offset=$offset", token)
    val itemsJson = json.optJSONArray("items")
    val items = mutableListOf<CloudflareHistoryItem>()

    if (itemsJson != null) {
        for (index in 0 until itemsJson.length()) {
            // A missing array gives an empty list, and non-object elements are skipped.
            val item = itemsJson.optJSONObject(index) ?: continue
            // A blank description, or the text "null" that optString yields for a JSON null,
            // becomes null.
            items.add(
                CloudflareHistoryItem(
                    id = item.optString("id"),
                    type = item.optString("type"),
                    title = item.optString("title"),
                    description = item.optString("description")
                        .takeIf { it.isNotBlank() && it != "null" },
                    points = if (item.has("points") && !item.isNull("points")) {
                        // points stays null when missing or JSON null, keeping such items distinct
                        // from zero-point ones.
                        item.optInt("points")
                    } else {
                        null
                    },
                    createdAt = item.optString("createdAt")
                )
            )
        }
    }

    return CloudflareHistoryResponse(items = items)
}
