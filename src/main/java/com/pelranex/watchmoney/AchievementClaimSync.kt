package com.pelranex.watchmoney

import android.util.Log

/**
 * Registra o resgate de uma conquista no Worker Cloudflare.
 * Falha é silenciosa — não bloqueia o resgate local.
 */
internal suspend fun achievementClaimSync(achievementId: String, playerId: String) {
    @Suppress("TooGenericExceptionCaught", "SwallowedException")
    try {
        CloudflareApi.runSafely("syncAchievementClaim") {
            CloudflareApi.postJson(
                "/claim/achievement",
                mapOf(
                    "playerId" to playerId,
                    "achievementId" to achievementId,
                ),
            )
        }
    } catch (e: Throwable) {
        Log.w("AdminWorker", "syncAchievementClaim failed safely")
    }
}
