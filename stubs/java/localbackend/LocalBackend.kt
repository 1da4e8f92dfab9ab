// Local stand-in for the app's backend, for tests and the start command: one HTTP server on
// 127.0.0.1 that replaces the main API (CloudflareApiClient, https://api.backend.example), the
// sessions host (RevokeSessionWork), the admin API (FetchAppConfigCoroutine,
// FetchUserBlockedCoroutine and the admin POSTs, under /admin-api) and the admin worker
// (CloudflareApi.postJson, under /admin-worker). It is not the real service: state lives in memory.
package localbackend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.json.JSONException
import org.json.JSONObject

/**
 * Start with [start], call [pointAppHere] so the app's client uses it, and [stop] at the end.
 * The control methods change what the config and the user endpoints answer, as an operator would.
 */
class LocalBackend(dataFile: File? = null) {
    private val state = BackendState(CryptoData.load(dataFile))
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    private var pointed = false

    /** Values a test may change: points per real, minimum withdrawal, messages. */
    val config: BackendConfig get() = state.config

    val baseUrl: String
        get() = "http://127.0.0.1:" + (server ?: error("LocalBackend is not started")).address.port
    val adminApiUrl: String get() = "$baseUrl/admin-api"
    val adminWorkerUrl: String get() = "$baseUrl/admin-worker"

    fun start(): LocalBackend {
        val pool = Executors.newCachedThreadPool { r -> Thread(r, "local-backend").apply { isDaemon = true } }
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.createContext("/") { exchange -> handle(exchange) }
        http.executor = pool
        http.start()
        server = http
        executor = pool
        return this
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        if (pointed) PROPERTIES.forEach { System.clearProperty(it) }
        pointed = false
    }

    /** Sets the base URLs the app's client reads (no trailing slash). */
    fun pointAppHere() {
        System.setProperty("watchmoney.api", baseUrl)
        System.setProperty("watchmoney.sessionsApi", baseUrl)
        System.setProperty("watchmoney.adminApi", adminApiUrl)
        System.setProperty("watchmoney.adminWorker", adminWorkerUrl)
        pointed = true
    }

    fun setMaintenance(on: Boolean, message: String? = null) = control {
        config.maintenance = on
        if (message != null) config.maintenanceMessage = message
    }

    fun setForceUpdate(on: Boolean, updateUrl: String = "") = control {
        config.forceUpdate = on
        config.updateUrl = updateUrl
    }

    fun setWithdrawalsEnabled(on: Boolean, message: String? = null) = control {
        config.withdrawEnabled = on
        if (message != null) config.withdrawDisabledMessage = message
    }

    /** Switches a feature of the admin config by its name there, e.g. "rankingEnabled" or "game_dodge_enabled". */
    fun setFeatureEnabled(name: String, on: Boolean) = control { config.features[name] = on }

    /** Blocks the user with this email or uid, now or when the account is created. */
    fun block(emailOrUid: String) = control { state.blocked += emailOrUid.trim().lowercase() }

    /** Lifts a block set by this email or uid, or by the other key of the same user. */
    fun unblock(emailOrUid: String) = control {
        val user = state.findUser(emailOrUid)
        state.blocked -= listOfNotNull(emailOrUid, user?.uid, user?.email).map { it.trim().lowercase() }.toSet()
    }

    /** Moves the server clock (the date of the daily bonus and the ranking periods); null is real time. */
    fun setNow(instant: Instant?) = control { state.fixedNow = instant }

    /** An operator's decision on a withdrawal: "approved", "paid", "rejected" (points come back)... */
    fun setWithdrawalStatus(withdrawalId: String, status: String, adminNote: String? = null) =
        control { state.setWithdrawalStatus(withdrawalId, status, adminNote) }

    fun uidOf(email: String): String? = control { state.findUser(email)?.uid }

    fun pointsOf(emailOrUid: String): Long? = control { state.findUser(emailOrUid)?.points }

    fun pushTokensOf(emailOrUid: String): List<String> =
        control { state.findUser(emailOrUid)?.let { u -> state.pushTokens.filterValues { it.uid == u.uid }.keys.toList() }.orEmpty() }

    fun androidIdOf(emailOrUid: String): String? = control { state.findUser(emailOrUid)?.androidId }

    /** What the admin API and the admin worker received, as "METHOD /path {json}", oldest first. */
    fun adminEvents(): List<String> = control { state.adminEvents.toList() }

    private fun <T> control(block: () -> T): T = synchronized(state) { block() }

    private fun handle(exchange: HttpExchange) {
        val (status, json) = try {
            val request = Request.from(exchange)
            200 to synchronized(state) { route(request) }
        } catch (e: ApiError) {
            e.status to JSONObject().put("ok", false).put("error", e.message)
        } catch (e: JSONException) {
            400 to JSONObject().put("ok", false).put("error", "JSON inválido.")
        } catch (e: Exception) {
            500 to JSONObject().put("ok", false).put("error", "Erro interno do servidor.").put("details", e.toString())
        }
        val bytes = json.toString().toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(r: Request): JSONObject = when {
        r.path.startsWith("/admin-api/") -> admin(r, r.path.removePrefix("/admin-api"))
        r.path.startsWith("/admin-worker/") -> worker(r, r.path.removePrefix("/admin-worker"))
        else -> main(r)
    }

    private fun main(r: Request): JSONObject {
        val s = state
        return when ("${r.method} ${r.path}") {
            "POST /api/auth/google-session" -> s.googleSession(r.body.optString("idToken"), r.userAgent, r.ip)
            "POST /api/auth/register" -> s.register(r.body, r.userAgent, r.ip)
            "POST /api/auth/login" -> s.login(r.body, r.userAgent, r.ip)
            "POST /api/auth/logout" -> s.logout(s.session(r.bearer))
            "GET /api/app-config" -> s.appConfig()
            "GET /api/crypto/prices" -> s.cryptoPrices()
            "GET /api/crypto/chart" -> s.cryptoChart(r.query["asset"].orEmpty(), r.query["days"]?.toIntOrNull() ?: 1)
            "GET /api/ranking/global" ->
                s.ranking(r.query["period"].orEmpty(), r.query["limit"]?.toIntOrNull() ?: 100, r.bearer?.let { s.user(it) })
            else -> withUser(r, s.user(r.bearer))
        }
    }

    private fun withUser(r: Request, u: User): JSONObject {
        val s = state
        return when ("${r.method} ${r.path}") {
            "GET /api/me" -> JSONObject().put("data", JSONObject().put("user", s.userJson(u)))
            "GET /api/me/home-stats" -> s.homeStats(u)
            "GET /api/me/earnings-summary" -> s.earningsSummary(u, r.query["period"].orEmpty())
            "PATCH /api/me/profile" -> s.updateName(u, r.body.optString("displayName"))
            "GET /api/me/profile/avatars" -> JSONObject().put("avatars", s.avatars(u))
            "PATCH /api/me/profile/avatar" -> s.selectAvatar(u, r.body.opt("avatarId"))
            "GET /api/me/sessions" -> s.sessions(u, r.bearer)
            "POST /api/me/sessions/revoke-all" -> s.revokeOthers(u, r.bearer)
            "GET /api/wallet" -> JSONObject().put("wallet", s.walletJson(u))
            "GET /api/history" -> s.history(u, r.query["limit"]?.toIntOrNull() ?: 50, r.query["offset"]?.toIntOrNull() ?: 0)
            "GET /api/withdrawals" ->
                s.withdrawals(u, r.query["method"], r.query["limit"]?.toIntOrNull() ?: 30, r.query["offset"]?.toIntOrNull() ?: 0)
            "POST /api/withdrawals" -> s.requestWithdrawal(u, r.body)
            "GET /api/payout-profile" -> JSONObject().put("ok", true).put("payoutProfile", s.payoutJson(u))
            "POST /api/payout-profile" -> s.setupPayout(u, r.body)
            "POST /api/rewards/test-ad" -> s.creditAd(u, r.body)
            "POST /api/games/claim" -> s.claimGame(u, r.body)
            "GET /api/daily-bonus" -> JSONObject().put("ok", true).put("dailyBonus", s.dailyBonus(u))
            "POST /api/daily-bonus/claim" -> s.claimDailyBonus(u)
            "GET /api/achievements" -> JSONObject().put("achievements", s.achievements(u))
            "POST /api/achievements/claim" -> s.claimAchievement(u, r.body.optString("achievementId"))
            "GET /api/referrals" -> JSONObject().put("referrals", s.referrals(u))
            "POST /api/referrals/apply" -> s.applyReferral(u, r.body.optString("referralCode"))
            "GET /api/ranking/history" -> s.rankingHistory()
            "POST /api/push/tokens" -> s.registerPush(u, r.body)
            "DELETE /api/push/tokens" -> s.deletePush(u, r.body.optString("token"))
            "POST /api/device/signals" -> s.deviceSignals(u, r.body)
            else -> if (r.method == "DELETE" && r.path.startsWith("/api/me/sessions/")) {
                s.revokeSession(u, r.path.removePrefix("/api/me/sessions/"))
            } else {
                throw ApiError(404, "Rota não encontrada.")
            }
        }
    }

    private fun admin(r: Request, path: String): JSONObject = when {
        r.method == "GET" && path == "/api/app/config" -> state.adminConfig()
        r.method == "GET" && path.startsWith("/api/app/users/") ->
            state.adminUser(URLDecoder.decode(path.removePrefix("/api/app/users/"), "UTF-8"))
        r.method == "POST" && path.startsWith("/api/app/") -> state.adminPost(path, r.body)
        else -> throw ApiError(404, "Rota não encontrada.")
    }

    private fun worker(r: Request, path: String): JSONObject =
        if (r.method == "POST" && (path == "/claim/game" || path == "/claim/achievement")) {
            state.workerPost(path, r.body)
        } else {
            throw ApiError(404, "Rota não encontrada.")
        }

    private class Request(
        val method: String,
        val path: String,
        val query: Map<String, String>,
        val body: JSONObject,
        val bearer: String?,
        val userAgent: String?,
        val ip: String
    ) {
        companion object {
            fun from(ex: HttpExchange): Request {
                val text = ex.requestBody.use { it.readBytes().toString(Charsets.UTF_8) }
                // The JDK's HttpURLConnection has no PATCH; a client may send POST with this header.
                val method = ex.requestHeaders.getFirst("X-HTTP-Method-Override")?.uppercase() ?: ex.requestMethod.uppercase()
                val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate { pair ->
                    val (k, v) = (pair.split('=', limit = 2) + "").take(2)
                    URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
                }
                val bearer = ex.requestHeaders.getFirst("Authorization")
                    ?.takeIf { it.startsWith("Bearer ", ignoreCase = true) }?.substring(7)?.trim()?.ifEmpty { null }
                return Request(
                    method, ex.requestURI.rawPath.trimEnd('/'), query,
                    if (text.isBlank()) JSONObject() else JSONObject(text),
                    bearer, ex.requestHeaders.getFirst("User-Agent"),
                    ex.remoteAddress.address.hostAddress
                )
            }
        }
    }

    companion object {
        private val PROPERTIES = listOf("watchmoney.api", "watchmoney.sessionsApi", "watchmoney.adminApi", "watchmoney.adminWorker")

        /** The start command: serves on a free local port until the process ends. */
        @JvmStatic
        fun main(args: Array<String>) {
            val backend = LocalBackend(args.firstOrNull()?.let(::File)).start()
            println("Local backend (stand-in) at ${backend.baseUrl}")
            println("-Dwatchmoney.api=${backend.baseUrl} -Dwatchmoney.sessionsApi=${backend.baseUrl} " +
                "-Dwatchmoney.adminApi=${backend.adminApiUrl} -Dwatchmoney.adminWorker=${backend.adminWorkerUrl}")
            Thread.currentThread().join()
        }
    }
}
