package com.pelranex.watchmoney

import android.util.Log
import org.json.JSONObject

/**
 * Posts one finished minigame run and maps the reply. Missing fields fall back to zero or false
 * instead of throwing.
 */
private suspend fun claimMinigameRewardBody(
    gameName: String,
    points: Int,
    trophies: Int,
    highestPhase: Int,
    phasesCompleted: Int,
    clientRunId: String,
    token: String
): GameClaimResponse {
    Log.d("GAME_CLAIM", "POST /api/games/claim game=$gameName points=$points trophies=$trophies phase=$highestPhase completed=$phasesCompleted")

    // clientRunId is sent with every run, and the reply's duplicated flag is read back below.
    val body = JSONObject()
        .put("clientRunId", clientRunId)
        .put("gameName", gameName)
        .put("points", points)
        .put("trophies", trophies)
        .put("highestPhase", highestPhase)
        .put("phasesCompleted", phasesCompleted)

    val json = CloudflareApiClient.post(body, "/api/games/claim", token)
    val gameStatsJson = json.optJSONObject("gameStats")
    val walletJson = json.optJSONObject("wallet")

    // If the reply has no wallet object, newBalance comes back as 0, not as the previous balance.
    return GameClaimResponse(
        ok = json.optBoolean("ok", false),
        credited = json.optBoolean("credited", false),
        duplicated = json.optBoolean("duplicated", false),
        pointsAdded = json.optInt("points", 0),
        newBalance = walletJson?.optInt("pointsBalance", 0) ?: 0,
        gameStats = GameStatsResponse(
            gameTrophiesTotal = gameStatsJson?.let {
                // Each stat accepts a camelCase or snake_case key. The first key found wins,
                // otherwise the value is 0.
                CloudflareApiClient.optFirstInt(it, arrayOf("gameTrophiesTotal", "game_trophies_total"), 0)
            } ?: 0,
            highestGamePhase = gameStatsJson?.let {
                CloudflareApiClient.optFirstInt(it, arrayOf("highestGamePhase", "highest_game_phase"), 0)
            } ?: 0,
            totalGamePhasesCompleted = gameStatsJson?.let {
                CloudflareApiClient.optFirstInt(it, arrayOf("totalGamePhasesCompleted", "total_game_phases_completed"), 0)
            } ?: 0,
            bestGameName = gameStatsJson?.let {
                // If the reply has no non-empty best game name, the game just played is used.
                CloudflareApiClient.firstNonEmptyStringValue(it, "bestGameName", "best_game_name")
            } ?: gameName
        )
    )
}
