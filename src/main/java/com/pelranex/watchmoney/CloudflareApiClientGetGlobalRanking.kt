/*
 * Fetches the global ranking for a period, reading a nested "ranking" object or else the top-level
 * response, and builds one CloudflareRankingItem per object in "items" plus an optional
 * CloudflareMyRanking from "me". Game statistics are read under several alternative key spellings,
 * and blank or "null" text fields become null. The token may be null.
 */
package com.pelranex.watchmoney

suspend fun CloudflareApiClient.getGlobalRanking(period: String, token: String?): CloudflareRankingResponse {
    // Only these three exact values pass through; anything else, such as "Daily" or an empty
    // string, is requested as "monthly".
    val safePeriod = when (period) {
        "daily", "weekly", "monthly" -> period
        else -> "monthly"
    }

    // The item limit is fixed at 500 for every period.
    val json = get("/api/ranking/global?period=$safePeriod&limit=500", token)
    // A response without a "ranking" wrapper is read from the top level, so both shapes yield the
    // same fields.
    val ranking = json.optJSONObject("ranking") ?: json
    val itemsJson = ranking.optJSONArray("items")

    val items = mutableListOf<CloudflareRankingItem>()

    if (itemsJson != null) {
        for (index in 0 until itemsJson.length()) {
            // Non-object elements are skipped, so list index and position can differ; position
            // comes from each item itself.
            val item = itemsJson.optJSONObject(index) ?: continue
            val position = item.optInt("position")
            val uid = item.optString("uid")
            // A blank display name is replaced by a fixed placeholder name.
            val displayName = item.optString("displayName").ifBlank { "Jogador" }
            val adsWatched = item.optInt("adsWatched")
            val isTopReward = item.optBoolean("isTopReward")
            // Android's optString returns the text "null" for a JSON null, so that text is
            // filtered out along with blanks to give a null avatar.
            val avatarId = item.optString("avatarId").takeIf { it.isNotBlank() && it != "null" }
            val avatarUrl = item.optString("avatarUrl").takeIf { it.isNotBlank() && it != "null" }
            // The keys cover camelCase, snake_case and shorter names for the same count, all
            // passed to optFirstInt.
            val gameTrophiesTotal = item.optFirstInt(
                "gameTrophiesTotal",
                "game_trophies_total",
                "trophiesTotal",
                "trophies"
            )
            val highestGamePhase = item.optFirstInt(
                "highestGamePhase",
                "highest_game_phase",
                "highestPhase",
                "maxPhase"
            )
            val totalGamePhasesCompleted = item.optFirstInt(
                "totalGamePhasesCompleted",
                "total_game_phases_completed",
                "phasesCompleted",
                "totalPhasesCompleted"
            )
            val bestGameName = item.firstNonEmptyStringValue(
                "bestGameName",
                "best_game_name",
                "bestGame"
            )

            items.add(
                CloudflareRankingItem(
                    position = position,
                    uid = uid,
                    displayName = displayName,
                    adsWatched = adsWatched,
                    isTopReward = isTopReward,
                    avatarId = avatarId,
                    avatarUrl = avatarUrl,
                    gameTrophiesTotal = gameTrophiesTotal,
                    highestGamePhase = highestGamePhase,
                    totalGamePhasesCompleted = totalGamePhasesCompleted,
                    bestGameName = bestGameName
                )
            )
        }
    }

    val meJson = ranking.optJSONObject("me")

    // A season number below 1 is raised to 1 and, when seasonLabel is blank, padded to two digits:
    // 3 gives "TEMPORADA 03", 0 gives "TEMPORADA 01", 12 gives "TEMPORADA 12". A missing
    // rankingUnlocked counts as unlocked, the unlock total defaults to 500 phases, totalEligible
    // defaults to the number of parsed items, and an absent "me" leaves that entry null.
    return CloudflareRankingResponse(
        ranking = CloudflareRanking(
            period = ranking.optString("period", "monthly"),
            resetsAt = ranking.optString("resetsAt"),
            specialRewardsLabel = ranking.optString("specialRewardsLabel", "Prêmios especiais"),
            topRewardsEnabled = ranking.optBoolean("topRewardsEnabled"),
            totalEligible = ranking.optInt("totalEligible", items.size),
            seasonNumber = ranking.optInt("seasonNumber", 1).coerceAtLeast(1),
            seasonLabel = ranking.optString("seasonLabel").takeIf { it.isNotBlank() }
                ?: "TEMPORADA ${ranking.optInt("seasonNumber", 1).coerceAtLeast(1).toString().padStart(2, '0')}",
            rankingUnlocked = ranking.optBoolean("rankingUnlocked", true),
            rankingUnlockedAt = ranking.optString("rankingUnlockedAt", "").takeIf { it.isNotBlank() && it != "null" },
            rankingUnlockTotalPhases = ranking.optInt("rankingUnlockTotalPhases", 500),
            totalCompletedMinigamePhases = ranking.optLong("totalCompletedMinigamePhases", 0L),
            rankingUnlockProgress = ranking.optDouble("rankingUnlockProgress", 0.0).toFloat(),
            items = items,
            me = meJson?.let {
                CloudflareMyRanking(
                    position = if (it.has("position") && !it.isNull("position")) {
                        // Checking has and isNull first keeps a missing or JSON-null position as
                        // null; optInt alone would report 0, which looks like a real value.
                        it.optInt("position")
                    } else {
                        null
                    },
                    adsWatched = it.optInt("adsWatched", 0),
                    isTop100 = it.optBoolean("isTop100"),
                    isTopReward = it.optBoolean("isTopReward"),
                    gameTrophiesTotal = it.optFirstInt(
                        "gameTrophiesTotal",
                        "game_trophies_total",
                        "trophiesTotal",
                        "trophies"
                    ),
                    highestGamePhase = it.optFirstInt(
                        "highestGamePhase",
                        "highest_game_phase",
                        "highestPhase"
                    ),
                    totalGamePhasesCompleted = it.optFirstInt(
                        "totalGamePhasesCompleted",
                        "total_game_phases_completed",
                        "phasesCompleted",
                        "totalPhasesCompleted"
                    ),
                    bestGameName = it.firstNonEmptyStringValue(
                        "bestGameName",
                        "best_game_name",
                        "bestGame"
                    )
                )
            }
        )
    )
}
