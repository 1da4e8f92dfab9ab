package com.pelranex.watchmoney

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL

/**
 * CloudflareApi — singleton para as chamadas HTTP ao Worker de administração.
 *
 * [runSafely] executa o bloco em Dispatchers.IO, captura qualquer Exception e loga
 * "Nome failed: SimpleName" (nunca stack trace, nunca dados do usuário) — nunca propaga exceção para cima.
 */
object CloudflareApi {

    /**
     * Envia [map] como JSON via POST para o Worker; respostas HTTP >= 400 são apenas logadas.
     */
    fun postJson(path: String, map: Map<*, *>) {
        val body = org.json.JSONObject(map).toString()
        val url = URL("${System.getProperty("watchmoney.adminWorker", "https://admin-worker.example")}${path}")
        val conn = url.openConnection() as HttpURLConnection
        try {
            conn.apply {
                requestMethod = "POST"; doOutput = true
                connectTimeout = 10_000; readTimeout = 10_000
                setRequestProperty("Content-Type", "application/json")
                outputStream.use { it.write(body.toByteArray()) }
            }
            val code = conn.responseCode
            if (code >= 400) Log.w("AdminWorker", "POST $path → HTTP $code")
        } finally {
            conn.disconnect()
        }
    }

    /**
     * Executa um bloco com proteção completa de exceção.
     * Log: "<name> failed: <SimpleName>"
     */
    suspend fun runSafely(name: String, block: suspend () -> Unit) {
        try {
            withContext(Dispatchers.IO) { block() }
        } catch (e: Exception) {
            Log.w("AdminWorker", "$name failed: ${e.javaClass.simpleName}")
        }
    }

    /**
     * Sincroniza um resgate de fase de minigame para o Worker.
     * gameName aceita o nome exibido ou o id do jogo; valores desconhecidos são apenas logados.
     */
    suspend fun syncGameClaim(
        playerId: String,
        gameName: String,
        phaseId: String,
        coins: Int,
        trophies: Int,
        xp: Int,
    ) {
        val gameId = when (gameName.lowercase().trim()) {
            "memory", "memória rápida", "memorygame" -> "memory"
            "dodge", "desvio relâmpago", "dodgelightning" -> "dodge"
            "breakout", "goldenbreakout", "quebra-blocos dourado" -> "breakout"
            else -> {
                Log.w("AdminWorker", "syncGameClaim: gameId desconhecido para gameName=$gameName")
                return
            }
        }
        runSafely("syncGameClaim") {
            postJson(
                "/claim/game",
                mapOf(
                    "playerId" to playerId,
                    "gameId" to gameId,
                    "phaseId" to phaseId,
                    "coins" to coins,
                    "trophies" to trophies,
                    "xp" to xp,
                ),
            )
        }
    }
}
