/*
 * Forwards one game claim to PostUtils.syncGameClaim, passing points as pointsEarned. Any thrown
 * failure is caught by runCatching and logged as a warning, so the caller never receives an
 * exception.
 */
package com.pelranex.watchmoney

import android.util.Log

internal suspend fun syncGameClaimCoroutine(
    userId: String,
    gameId: String,
    claimCode: String,
    points: Int,
    adsWatched: Int,
    rewardCents: Int
) {
    runCatching {
        PostUtils.syncGameClaim(
            userId = userId,
            gameId = gameId,
            claimCode = claimCode,
            pointsEarned = points,
            adsWatched = adsWatched,
            rewardCents = rewardCents
        )
    }.onFailure {
        Log.w("AdminWorker", "syncGameClaim failed safely")
    }
}
