/*
 * Sends a finished minigame run to the server's claim endpoint and turns the JSON reply into a
 * claim response with the wallet balance and overall game stats. The run token is the auth token
 * for the post, and the run id goes into the body. Missing reply fields fall back to false, to
 * zero, or to the game name that was just submitted.
 */
package com.pelranex.watchmoney

import android.util.Log
import org.json.JSONObject

suspend fun CloudflareApiClient.claimMinigameReward(
    gameName: String,
    points: Int,
    trophies: Int,
    highestPhase: Int,
    completedPhases: Int,
    runId: String,
    runToken: String
): CloudflareGameClaimResponse {
    Log.d("GAME_CLAIM", "POST /api/games/claim game=$gameName points=$points trophies=$trophies phase=$highestPhase completed=$completedPhases")

    // The body's field names differ from the parameters: runId is sent as clientRunId and
    // completedPhases as phasesCompleted.
    val body = JSONObject()
        .put("clientRunId", runId)
        .put("gameName", gameName)
        .put("points", points)
        .put("trophies", trophies)
        .put("highestPhase", highestPhase)
        .put("phasesCompleted", completedPhases)

    val json = CloudflareApiClient.post(body, "/api/games/claim", runToken)
    // When gameStats is absent, each stat below becomes 0 and bestGameName falls back to the
    // submitted gameName.
    val gameStatsJson = json.optJSONObject("gameStats")
    val walletJson = json.optJSONObject("wallet")

    // If the reply has no wallet object, walletBalance comes back as 0, not as the previous balance.
    return CloudflareGameClaimResponse(
        ok = json.optBoolean("ok", false),
        credited = json.optBoolean("credited", false),
        duplicated = json.optBoolean("duplicated", false),
        points = json.optInt("points", 0),
        walletBalance = walletJson?.optInt("pointsBalance", 0) ?: 0,
        gameStats = CloudflareGameStatsResponse(
            gameTrophiesTotal = gameStatsJson?.let {
                // Both the camelCase and the snake_case spelling of each key are passed to the
                // lookup.
                it.optFirstInt("gameTrophiesTotal", "game_trophies_total")
            } ?: 0,
            highestGamePhase = gameStatsJson?.let {
                it.optFirstInt("highestGamePhase", "highest_game_phase")
            } ?: 0,
            totalGamePhasesCompleted = gameStatsJson?.let {
                it.optFirstInt("totalGamePhasesCompleted", "total_game_phases_completed")
            } ?: 0,
            bestGameName = gameStatsJson?.let {
                it.firstNonEmptyStringValue("bestGameName", "best_game_name")
            } ?: gameName
        )
    )
}
