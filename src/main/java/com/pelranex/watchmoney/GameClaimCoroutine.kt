/*
 * Logs a minigame reward claim, sends it through CloudflareApiClient.claimMinigameReward on the IO
 * dispatcher, and returns whatever that call returns.
 */
package com.pelranex.watchmoney

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GameClaimCoroutine(
    gameName: String,
    points: Int,
    trophies: Int,
    highestPhase: Int,
    completedPhases: Int,
    runId: String,
    runToken: String
): Any? {
    Log.d(
        "GAME_CLAIM",
        "START game=$gameName points=$points trophies=$trophies highest=$highestPhase completed=$completedPhases run=$runId"
    )
    // Moves the network request off the calling thread; the caller resumes once the claim returns.
    return withContext(Dispatchers.IO) {
        CloudflareApiClient.claimMinigameReward(
            gameName = gameName,
            points = points,
            trophies = trophies,
            highestPhase = highestPhase,
            completedPhases = completedPhases,
            runId = runId,
            runToken = runToken
        )
    }
}
