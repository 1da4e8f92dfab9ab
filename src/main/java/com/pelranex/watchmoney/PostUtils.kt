package com.pelranex.watchmoney

import android.util.Log
import java.net.HttpURLConnection
import java.net.URL

/**
 * Fire-and-forget POSTs to the admin API (/api/app/...), the shadow copy of each financial event.
 * No auth; the reply is ignored and a status of 400 or more is only logged.
 */
object PostUtils {

    @JvmStatic
    fun postJson(path: String, map: Map<*, *>) {
        val body = org.json.JSONObject(map).toString()
        val conn = (URL(System.getProperty("watchmoney.adminApi", "https://admin-api.example") + path).openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"; doOutput = true
            connectTimeout = 10_000; readTimeout = 10_000
            setRequestProperty("Content-Type", "application/json")
        }
        try {
            conn.outputStream.use { it.write(body.toByteArray()) }
            val code = conn.responseCode
            if (code >= 400) Log.w("AdminWorker", "POST $path → HTTP $code")
        } finally {
            conn.disconnect()
        }
    }

    suspend fun runSafely(name: String, block: suspend () -> Unit) = CloudflareApi.runSafely(name, block)

    @Suppress("UNCHECKED_CAST")
    suspend fun syncGameClaim(userId: String, gameId: String, claimCode: String, pointsEarned: Int, adsWatched: Int, rewardCents: Int) =
        runSafely("syncGameClaim", ClaimGameRequest(userId, gameId, claimCode, pointsEarned, adsWatched, rewardCents, null) as suspend () -> Unit)
}
