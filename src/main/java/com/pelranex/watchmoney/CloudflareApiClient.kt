/*
 * Wraps the backend's JSON-over-HTTP API. post, get, patch and deletePushTokens each get a
 * connection from openConnection, add a bearer header when a token is given, send any body, and
 * pass the connection to parseResponse. parseResponse returns the body as a JSONObject on a 2xx
 * status and throws ApiException otherwise. The suspend helpers build request bodies, call these
 * on Dispatchers.IO and map replies into typed results through the parse functions, which read
 * fields mostly with opt lookups, default values and lists of alternative key names. Auth and FCM
 * tokens are the only state kept between calls, held in the preferences that getSecurePreferences
 * opens.
 */
package com.pelranex.watchmoney

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.io.IOException
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

/** The callers' name for ApiException, whose statusCode and errorMessage they read. */
typealias CloudflareApiException = ApiException

/**
 * Shared client for the backend API. Every request call blocks, so run it off the main thread;
 * only the suspend functions declared in this object switch to Dispatchers.IO themselves. The
 * endpoint calls declared beside it as CloudflareApiClient extensions, one file each, run on the
 * caller's thread. Failures surface as ApiException, and code 0 means no HTTP status was obtained.
 */
object CloudflareApiClient {

    /**
     * Holds one earnings category: points earned and how many events produced them.
     */
    data class EarningsBreakdownEntry(
        val points: Long,
        val count: Int
    )

    /**
     * Groups a period label and its total with one EarningsBreakdownEntry for each of the five
     * categories.
     */
    data class EarningsSummary(
        val period: String,
        val totalPoints: Long,
        val ads: EarningsBreakdownEntry,
        val games: EarningsBreakdownEntry,
        val dailyBonus: EarningsBreakdownEntry,
        val referrals: EarningsBreakdownEntry,
        val achievements: EarningsBreakdownEntry
    )

    /**
     * Holds one login session: nullable user agent and masked IP, creation and expiry kept as raw
     * strings, and whether it is the current session.
     */
    data class SessionInfo(
        val id: String,
        val userAgent: String?,
        val ipAddressMasked: String?,
        val createdAt: String,
        val expiresAt: String,
        val isCurrent: Boolean
    )

    /**
     * Sends the trimmed code, so surrounding spaces typed by the user never reach the server. The
     * reply must contain a "referrals" object, because getJSONObject throws JSONException when it
     * is absent. A missing or blank "message" becomes null.
     */
    suspend fun applyReferralCode(referralCode: String, token: String): CloudflareReferralsResponse =
        withContext(Dispatchers.IO) {
            val json = JSONObject().apply {
                put("referralCode", referralCode.trim())
            }
            val response = post(json, "/api/referrals/apply", token)
            CloudflareReferralsResponse(
                referrals = parseReferralProgress(response.getJSONObject("referrals")),
                message = response.optString("message").takeIf { !it.isNullOrBlank() }
            )
        }

    /**
     * The reply must carry an "achievements" object for the same reason as in applyReferralCode.
     * "wallet" is optional and becomes null when absent.
     */
    suspend fun claimAchievement(achievementId: String, token: String): CloudflareAchievementsResponse =
        withContext(Dispatchers.IO) {
            val json = JSONObject().apply {
                put("achievementId", achievementId)
            }
            val response = post(json, "/api/achievements/claim", token)
            CloudflareAchievementsResponse(
                achievements = parseAchievements(response.getJSONObject("achievements")),
                message = response.optString("message").takeIf { !it.isNullOrBlank() },
                wallet = response.optJSONObject("wallet")?.let {
                    CloudflareAchievementWallet(
                        pointsBalance = it.optLong("pointsBalance"),
                        totalAdsWatched = if (it.has("totalAdsWatched") && !it.isNull("totalAdsWatched")) {
                            it.optLong("totalAdsWatched")
                        } else {
                            null
                        }
                    )
                }
            )
        }

    /**
     * Posts an empty object "{}" as the body. The three flags default to false and points and
     * balanceAfter default to 0, so a minimal reply reads as "nothing claimed". dailyBonus is
     * parsed only when that object is present.
     */
    suspend fun claimDailyBonus(token: String): CloudflareDailyBonusClaimResponse =
        withContext(Dispatchers.IO) {
            val response = post(JSONObject(), "/api/daily-bonus/claim", token)
            CloudflareDailyBonusClaimResponse(
                ok = response.optBoolean("ok", false),
                claimed = response.optBoolean("claimed", false),
                duplicated = response.optBoolean("duplicated", false),
                points = response.optLong("points"),
                balanceAfter = response.optLong("balanceAfter"),
                dailyBonus = response.optJSONObject("dailyBonus")?.let { parseDailyBonus(it) }
            )
        }

    /**
     * Each call goes through getSecurePreferences, which rebuilds the master key and repeats the
     * legacy-migration check before the read.
     */
    fun getAuthToken(context: Context): String? =
        getSecurePreferences(context).getString(KEY_AUTH_TOKEN, null)

    /**
     * apply() writes in the background and reports no failure to the caller. getAuthToken and
     * logoutAndClearToken read this value back.
     */
    fun saveAuthToken(context: Context, token: String) {
        context.applicationContext.let { appContext ->
            getSecurePreferences(appContext).edit().putString(KEY_AUTH_TOKEN, token).apply()
        }
    }

    fun clearAuthToken(context: Context) {
        context.applicationContext.let { appContext ->
            getSecurePreferences(appContext).edit().remove(KEY_AUTH_TOKEN).apply()
        }
    }

    /**
     * The pending token is stored under its own key, apart from the last registered token, and is
     * removed only through clearPendingFcmToken.
     */
    fun savePendingFcmToken(context: Context, token: String) {
        context.applicationContext.let { appContext ->
            getSecurePreferences(appContext).edit().putString(KEY_PENDING_FCM_TOKEN, token).apply()
        }
    }

    /**
     * A stored blank string is treated like a missing value, so callers get either null or a
     * non-blank token.
     */
    fun getLastRegisteredFcmToken(context: Context): String? {
        return getSecurePreferences(context)
            .getString(KEY_LAST_REGISTERED_FCM_TOKEN, null)
            ?.takeIf { it.isNotBlank() }
    }

    fun saveLastRegisteredFcmToken(context: Context, token: String) {
        context.applicationContext.let { appContext ->
            getSecurePreferences(appContext).edit().putString(KEY_LAST_REGISTERED_FCM_TOKEN, token).apply()
        }
    }

    fun clearPendingFcmToken(context: Context) {
        context.applicationContext.let { appContext ->
            getSecurePreferences(appContext).edit().remove(KEY_PENDING_FCM_TOKEN).apply()
        }
    }

    fun clearLastRegisteredFcmToken(context: Context) {
        context.applicationContext.let { appContext ->
            getSecurePreferences(appContext).edit().remove(KEY_LAST_REGISTERED_FCM_TOKEN).apply()
        }
    }

    /**
     * Only ApiException contributes its code and message. Any other throwable is reduced to its
     * class name, so its message never reaches the log line.
     */
    fun describeError(error: Throwable): String {
        return when (error) {
            is ApiException -> "status=${error.code}, message=${error.message}"
            else -> error.javaClass.simpleName
        }
    }

    /**
     * The server call is made only when a non-blank token is stored. Any failure from it is caught
     * by runCatching and only logged, so the local token is cleared in every case, reachable
     * server or not.
     */
    suspend fun logoutAndClearToken(context: Context) {
        val currentToken = getAuthToken(context)
        if (!currentToken.isNullOrBlank()) {
            val result = runCatching { withContext(Dispatchers.IO) { logout(currentToken) } }
            result.exceptionOrNull()?.let { error ->
                Log.w(LOG_TAG, "Cloudflare logout failed safely. ${describeError(error)}")
            }
        }
        clearAuthToken(context)
    }

    /**
     * Sends an empty JSON body and returns the parsed reply, which logoutAndClearToken ignores.
     */
    private fun logout(authToken: String): JSONObject {
        return post(JSONObject(), "/api/auth/logout", authToken)
    }

    /**
     * Follows the same sequence as post, with the DELETE method and a fixed path. The separate try
     * around openConnection keeps the finally block from running without a connection, and every
     * failure leaves as ApiException.
     */
    fun deletePushTokens(body: JSONObject, authToken: String?): JSONObject {
        val connection = try {
            openConnection("/api/push/tokens", "DELETE")
        } catch (error: Exception) {
            throw error.toApiException()
        }

        return try {
            if (!authToken.isNullOrBlank()) {
                connection.setRequestProperty("Authorization", "Bearer $authToken")
            }
            connection.doOutput = true
            OutputStreamWriter(connection.outputStream, Charsets.UTF_8).use { writer ->
                writer.write(body.toString())
            }
            parseResponse(connection, "/api/push/tokens")
        } catch (error: Exception) {
            throw error.toApiException()
        } finally {
            connection.disconnect()
        }
    }

    /**
     * Sends {"token": fcmToken} and wraps the outcome in Result, so callers receive ApiException
     * as a failure value instead of a throw.
     */
    suspend fun deletePushToken(authToken: String?, fcmToken: String): Result<JSONObject> {
        return withContext(Dispatchers.IO) {
            runCatching {
                deletePushTokens(JSONObject().apply { put("token", fcmToken) }, authToken)
            }
        }
    }

    /**
     * The first try covers only building the connection, so disconnect in finally always has a
     * connection to act on. Inside the second try, the header must be set and doOutput enabled
     * before outputStream is requested, because requesting it starts the request. The use block
     * closes the writer, which finishes sending the body before parseResponse asks for the status.
     */
    fun post(body: JSONObject, path: String, authToken: String?): JSONObject {
        val connection = try {
            openConnection(path, "POST")
        } catch (error: Exception) {
            throw error.toApiException()
        }
        return try {
            if (!authToken.isNullOrBlank()) {
                connection.setRequestProperty("Authorization", "Bearer $authToken")
            }
            connection.doOutput = true
            OutputStreamWriter(connection.outputStream, Charsets.UTF_8).use { writer ->
                writer.write(body.toString())
            }
            // Errors thrown by parseResponse are already ApiException and pass through
            // toApiException unchanged, keeping their HTTP status.
            parseResponse(connection, path)
        } catch (error: Exception) {
            throw error.toApiException()
        } finally {
            connection.disconnect()
        }
    }

    /**
     * doOutput is never set and no body is written, so the connection stays a plain GET. Reading
     * responseCode inside parseResponse is what sends the request.
     */
    fun get(path: String, authToken: String?): JSONObject {
        val connection = try {
            openConnection(path, "GET")
        } catch (error: Exception) {
            throw error.toApiException()
        }
        return try {
            if (!authToken.isNullOrBlank()) {
                connection.setRequestProperty("Authorization", "Bearer $authToken")
            }
            parseResponse(connection, path)
        } catch (error: Exception) {
            throw error.toApiException()
        } finally {
            connection.disconnect()
        }
    }

    /**
     * Creating the connection does not contact the server; that happens on the first request for
     * outputStream or responseCode.
     */
    fun openConnection(path: String, method: String): HttpURLConnection {
        return (URL("$CLOUDFLARE_API_BASE_URL$path").openConnection() as HttpURLConnection).apply {
            requestMethod = method
            // Connecting and each read may wait up to 10,000 ms. A timeout raises
            // SocketTimeoutException, which toApiException turns into code 0.
            connectTimeout = 10_000
            readTimeout = 10_000
            // Content-Type is set on every method, GET included, since all callers share this
            // setup.
            setRequestProperty("Content-Type", "application/json; charset=utf-8")
            setRequestProperty("Accept", "application/json")
        }
    }

    /**
     * Picks the input stream for 2xx and the error stream otherwise, then reads the whole body as
     * UTF-8 text. A blank or unparsable body yields a null json. Failures yield ApiException, with
     * the "error" field as the message, or a generic text when that field is absent, and with
     * "debug", or else "details", appended after a space. Example: status 400 with
     * {"error":"E","details":"D"} throws ApiException(400, "E D"). A 2xx reply whose body is empty
     * or not a JSON object throws with the same status and the invalid-response text.
     */
    fun parseResponse(connection: HttpURLConnection, path: String): JSONObject {
        val status = try {
            // HttpURLConnection returns -1 when the reply has no valid status line. That value
            // falls outside 200..299 and ends up as the status code of the thrown ApiException.
            connection.responseCode
        } catch (error: Exception) {
            throw error.toApiException()
        }
        val text = try {
            // errorStream can be null when the server sent no error body. The safe call then
            // leaves text null, and the generic message is used.
            val stream = if (status in 200..299) connection.inputStream else connection.errorStream
            stream?.bufferedReader(Charsets.UTF_8)?.use { reader -> reader.readText() }
        } catch (error: Exception) {
            throw error.toApiException()
        }
        val safeText = text?.takeIf { it.isNotBlank() }

        // These diagnostics compare the whole path string exactly, so a path carrying a query
        // string does not match either constant.
        if (path == GOOGLE_SESSION_PATH) Log.d(GOOGLE_LOG_TAG, "Cloudflare google-session status: $status")
        if (path == GAME_CLAIM_PATH) Log.d("GAME_CLAIM", "HTTP status=$status")

        val json = safeText?.let { body ->
            try {
                JSONObject(body)
            } catch (_: JSONException) {
                null
            }
        }
        // The json ?. chains let a non-2xx reply with no usable body still produce a message: the
        // generic text with no debug part.
        if (status !in 200..299) {
            val message = json?.optString("error")?.takeIf { it.isNotBlank() }
                ?: "Não foi possível conectar ao servidor."
            val debug = json?.let {
                it.optString("debug").takeIf { value -> value.isNotBlank() }
                    ?: it.optString("details").takeIf { value -> value.isNotBlank() }
            }
            throw ApiException(
                status,
                listOfNotNull(message, debug)
                    .joinToString(" ")
                    .trim()
                    .ifBlank { message }
            )
        }
        // This point is reached only on 2xx, so a successful status with a body that is missing or
        // not a JSON object still fails.
        return json ?: throw ApiException(status, "Resposta inválida do servidor.")
    }

    /**
     * Same sequence as post, with the PATCH method. The body is written before parseResponse reads
     * the status.
     */
    fun patch(body: JSONObject, path: String, authToken: String?): JSONObject {
        val connection = try {
            openConnection(path, "PATCH")
        } catch (error: Exception) {
            throw error.toApiException()
        }
        return try {
            if (!authToken.isNullOrBlank()) {
                connection.setRequestProperty("Authorization", "Bearer $authToken")
            }
            connection.doOutput = true
            OutputStreamWriter(connection.outputStream, Charsets.UTF_8).use { writer ->
                writer.write(body.toString())
            }
            parseResponse(connection, path)
        } catch (error: Exception) {
            throw error.toApiException()
        } finally {
            connection.disconnect()
        }
    }

    /**
     * An ApiException is returned as is, keeping its status. Every other exception maps to code 0:
     * a JSONException gets the invalid-response text, and everything else the connection text.
     * SocketTimeoutException is itself an IOException and gets the same result as other I/O
     * errors. The function is declared inside the object, so it is in scope only within
     * CloudflareApiClient or code that brings that object into scope.
     */
    fun Exception.toApiException(): ApiException {
        return when (this) {
            is ApiException -> this
            is SocketTimeoutException,
            is IOException -> ApiException(0, "Não foi possível conectar ao servidor.")
            is JSONException -> ApiException(0, "Resposta inválida do servidor.")
            else -> ApiException(0, "Não foi possível conectar ao servidor.")
        }
    }

    /**
     * Opens the encrypted store with a Keystore-backed AES256-GCM master key. Before returning it,
     * the method moves tokens left in the plain file into that store. If building the key or the
     * store throws, it returns the plain file under the same name as the legacy store. Tokens
     * saved in that case land there and get moved into the encrypted store by a later call that
     * succeeds. Each call repeats all of this work.
     */
    fun getSecurePreferences(context: Context): SharedPreferences {
        val appContext = context.applicationContext
        return try {
            val masterKey = MasterKey.Builder(appContext)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()
            
            val securePrefs = EncryptedSharedPreferences.create(
                appContext,
                SECURE_PREFS,
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )

            // Migração
            val legacyPrefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            // The migration runs only while the legacy file holds at least one entry, so after the
            // clear below later calls skip it.
            if (legacyPrefs.all.isNotEmpty()) {
                val editor = securePrefs.edit()
                // Only the three token keys are copied, and only when they are non-blank. Keys use
                // the same names in both stores, so getters find migrated values without any
                // renaming.
                listOf(KEY_AUTH_TOKEN, KEY_PENDING_FCM_TOKEN, KEY_LAST_REGISTERED_FCM_TOKEN).forEach { key ->
                    legacyPrefs.getString(key, null)?.takeIf { it.isNotBlank() }?.let { editor.putString(key, it) }
                }
                editor.apply()
                // The legacy file is cleared only after the copies have been applied, and the
                // clear removes every entry, including keys that were not copied.
                legacyPrefs.edit().clear().apply()
            }
            securePrefs
        } catch (e: Exception) {
            // Fallback para prefs comuns se as prefs criptografadas falharem
            appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        }
    }

    /**
     * optString turns a JSON null into the text "null", which is why the optional strings reject
     * that text as well as blanks. uid and email have no such check and become "" when missing.
     * The game statistics read the first alternative key present, in camelCase or snake_case, and
     * default to 0.
     */
    fun parseUser(json: JSONObject): CloudflareUser {
        return CloudflareUser(
            uid = json.optString("uid"),
            email = json.optString("email"),
            displayName = json.optString("displayName").takeIf { it.isNotBlank() && it != "null" },
            googleAvatarUrl = json.optString("googleAvatarUrl").takeIf { it.isNotBlank() && it != "null" },
            avatarId = json.optString("avatarId").takeIf { it.isNotBlank() && it != "null" },
            avatarProvider = json.optString("avatarProvider").takeIf { it.isNotBlank() && it != "null" },
            pointsBalance = json.optInt("pointsBalance"),
            totalAdsWatched = json.optLong("totalAdsWatched"),
            inviteCode = json.optString("inviteCode").takeIf { it.isNotBlank() && it != "null" },
            blocked = json.optBoolean("blocked", false),
            gameTrophiesTotal = json.optFirstInt(
                "gameTrophiesTotal", "game_trophies_total", "trophiesTotal", "trophies"
            ),
            highestGamePhase = json.optFirstInt(
                "highestGamePhase", "highest_game_phase", "highestPhase"
            ),
            totalGamePhasesCompleted = json.optFirstInt(
                "totalGamePhasesCompleted", "total_game_phases_completed", "phasesCompleted", "totalPhasesCompleted"
            ),
            bestGameName = json.firstNonEmptyStringValue(
                "bestGameName", "best_game_name", "bestGame"
            )
        )
    }

    /**
     * The auth reply has to carry a non-blank "token". Without one this throws ApiException with
     * code 500 even though the HTTP status was 2xx. The user is null when the "user" object is
     * absent.
     */
    fun parseAuthResult(json: JSONObject): CloudflareAuthResponse {
        val token = json.optString("token")
        if (token.isBlank()) throw ApiException(500, "Missing auth token")
        return CloudflareAuthResponse(token = token, user = json.optJSONObject("user")?.let(::parseUser))
    }

    /**
     * A missing or blank withdrawMethod becomes "pix". The optional masked and crypto fields
     * become null when blank or "null", while the required-looking strings default to "".
     */
    fun parseWithdrawal(json: JSONObject): CloudflareWithdrawalItem {
        return CloudflareWithdrawalItem(
            id = json.optString("id"),
            fullName = json.optString("fullName"),
            pixKeyMasked = json.optString("pixKeyMasked"),
            pointsRequired = json.optLong("pointsRequired"),
            amountCents = json.optInt("amountCents"),
            amountFormatted = json.optString("amountFormatted"),
            status = json.optString("status"),
            adminNote = json.optString("adminNote").takeIf { it.isNotBlank() && it != "null" },
            createdAt = json.optString("createdAt"),
            updatedAt = json.optString("updatedAt").takeIf { it.isNotBlank() && it != "null" },
            withdrawMethod = json.optString("withdrawMethod").ifBlank { "pix" },
            pixKeyType = json.optString("pixKeyType").takeIf { it.isNotBlank() && it != "null" },
            cryptoAsset = json.optString("cryptoAsset").takeIf { it.isNotBlank() && it != "null" },
            cryptoNetwork = json.optString("cryptoNetwork").takeIf { it.isNotBlank() && it != "null" },
            cryptoAddressMasked = json.optString("cryptoAddressMasked").takeIf { it.isNotBlank() && it != "null" },
            cryptoAmountEstimated = json.optString("cryptoAmountEstimated").takeIf { it.isNotBlank() && it != "null" },
            cryptoPriceBrl = json.optString("cryptoPriceBrl").takeIf { it.isNotBlank() && it != "null" }
        )
    }

    /**
     * Every number defaults to 0 and both flags to false, so a reply without withdrawEnabled or
     * canWithdraw reads as withdrawal off.
     */
    fun parseWithdrawalBalance(json: JSONObject): CloudflareWallet {
        return CloudflareWallet(
            pointsBalance = json.optInt("pointsBalance"),
            pointsPerReal = json.optInt("pointsPerReal"),
            estimatedAmountCents = json.optInt("estimatedAmountCents"),
            estimatedAmountFormatted = json.optString("estimatedAmountFormatted"),
            minWithdrawAmountCents = json.optInt("minWithdrawAmountCents"),
            minWithdrawAmountFormatted = json.optString("minWithdrawAmountFormatted"),
            minWithdrawPoints = json.optInt("minWithdrawPoints"),
            withdrawEnabled = json.optBoolean("withdrawEnabled"),
            canWithdraw = json.optBoolean("canWithdraw")
        )
    }

    /**
     * payoutProfile is null when the reply lacks that object. Inside it, each has* flag defaults
     * to false and each masked value becomes null when blank or "null".
     */
    fun parsePayoutProfile(json: JSONObject): PayoutProfileResponse {
        return PayoutProfileResponse(
            ok = json.optBoolean("ok", false),
            payoutProfile = json.optJSONObject("payoutProfile")?.let { profile ->
                PayoutProfile(
                    locked = profile.optBoolean("locked", false),
                    lockedAt = profile.optString("lockedAt").takeIf { it.isNotBlank() && it != "null" },
                    hasPix = profile.optBoolean("hasPix", false),
                    pixKeyMasked = profile.optString("pixKeyMasked").takeIf { it.isNotBlank() && it != "null" },
                    pixKeyType = profile.optString("pixKeyType").takeIf { it.isNotBlank() && it != "null" },
                    hasBtc = profile.optBoolean("hasBtc", false),
                    btcAddressMasked = profile.optString("btcAddressMasked").takeIf { it.isNotBlank() && it != "null" },
                    hasEth = profile.optBoolean("hasEth", false),
                    ethAddressMasked = profile.optString("ethAddressMasked").takeIf { it.isNotBlank() && it != "null" },
                    hasBnb = profile.optBoolean("hasBnb", false),
                    bnbAddressMasked = profile.optString("bnbAddressMasked").takeIf { it.isNotBlank() && it != "null" }
                )
            }
        )
    }

    /**
     * Chooses the first key that is present and not JSON null, then converts only that key's
     * value. Example: {"gameTrophiesTotal":null,"trophies":5} skips the null and returns 5. But
     * {"gameTrophiesTotal":"abc","trophies":5} stops at "abc", which optInt cannot convert, and
     * returns defaultValue.
     */
    fun JSONObject.optFirstInt(vararg keys: String, defaultValue: Int = 0): Int {
        val firstExistingKey = keys.firstOrNull { key -> this.has(key) && !this.isNull(key) } ?: return defaultValue

        return this.optInt(firstExistingKey, defaultValue)
    }

    /**
     * Same first-present-key rule as optFirstInt, with a fixed default of 0L.
     */
    fun JSONObject.optFirstLong(vararg keys: String): Long {
        val firstExistingKey = keys.firstOrNull { key -> this.has(key) && !this.isNull(key) } ?: return 0L

        return this.optLong(firstExistingKey, 0L)
    }

    /**
     * Same first-present-key rule. Only that key is read, so {"a":false,"b":true} with keys
     * ("a","b") returns false.
     */
    private fun JSONObject.optFirstBoolean(vararg keys: String): Boolean {
        val firstExistingKey = keys.firstOrNull { key -> this.has(key) && !this.isNull(key) } ?: return false

        return this.optBoolean(firstExistingKey, false)
    }

    /**
     * Unlike the optFirst functions, a blank or "null" value does not stop the search. Example:
     * {"bestGameName":" ","bestGame":"X"} returns "X", and null comes back only when no key yields
     * usable text.
     */
    fun JSONObject.firstNonEmptyStringValue(vararg keys: String): String? {
        for (key in keys) {
            if (!has(key) || isNull(key)) continue

            val value = optString(key)
                .takeIf { it.isNotBlank() && it != "null" }

            if (value != null) {
                return value
            }
        }

        return null
    }

    /**
     * Same lookup as firstNonEmptyStringValue: the first key with non-blank text other than "null"
     * wins, otherwise null.
     */
    fun JSONObject.firstNonEmptyString(vararg keys: String): String? {
        for (key in keys) {
            if (!has(key) || isNull(key)) continue

            val value = optString(key)
                .takeIf { it.isNotBlank() && it != "null" }

            if (value != null) {
                return value
            }
        }

        return null
    }

    fun parseReferralProgress(json: JSONObject): CloudflareReferrals {
        // requiredPhases falls back to "requiredAds", then to 10,000, and is kept at least 1.
        // Examples: {"requiredAds":500} gives 500, and {"requiredPhases":0} gives 1. The other
        // reward fields use the fixed defaults written inline when absent.
        val reward = json.optJSONObject("reward")?.let { rewardJson ->
            val requiredPhases = rewardJson.optInt(
                "requiredPhases",
                rewardJson.optInt("requiredAds", 10_000)
            ).coerceAtLeast(1)

            CloudflareReferralReward(
                requiredPhases = requiredPhases,
                requiredAds = rewardJson.optInt("requiredAds", 0),
                rewardPoints = rewardJson.optInt("rewardPoints", 50_000),
                rewardAmountCents = rewardJson.optInt("rewardAmountCents", 1_000),
                rewardAmountFormatted = rewardJson.optString("rewardAmountFormatted", "R$ 10,00"),
                requiresFirstWithdrawal = rewardJson.optBoolean("requiresFirstWithdrawal", false),
                description = rewardJson.optString(
                    "description",
                    "Você e seu amigo ganham R$ 10,00 cada quando seu amigo completar 10.000 fases nos minigames."
                )
            )
        }

        // phasesCompleted falls back to "adsCompleted". requiredPhases prefers its own key, then
        // the reward's value, then its own "requiredAds", then 10,000, and is clamped to at least
        // 1.
        val myReferralProgress = json.optJSONObject("myReferralProgress")?.let { progressJson ->
            val phasesCompleted = progressJson.optLong(
                "phasesCompleted",
                progressJson.optLong("adsCompleted", 0L)
            )

            val requiredPhases = progressJson.optInt(
                "requiredPhases",
                reward?.requiredPhases ?: progressJson.optInt("requiredAds", 10_000)
            ).coerceAtLeast(1)

            // When the server omits the value, it is computed and clamped at 0. With 10,000
            // required and 2,500 done this gives 7,500, and with 10,250 done it gives 0.
            val remainingPhases = progressJson.optLong(
                "remainingPhases",
                (requiredPhases - phasesCompleted).coerceAtLeast(0L)
            )

            // The arguments are positional, so their order must match the ReferralProgress
            // constructor. The inline names only label each position. adsCompleted and requiredAds
            // default to the phase values when those keys are missing.
            ReferralProgress(
                /* usedCode = */ progressJson.optBoolean("usedCode", false),
                /* phasesCompleted = */ phasesCompleted,
                /* requiredPhases = */ requiredPhases,
                /* remainingPhases = */ remainingPhases,
                /* memoryPhases = */ progressJson.optLong("memoryPhases", 0L),
                /* dodgePhases = */ progressJson.optLong("dodgePhases", 0L),
                /* breakoutPhases = */ progressJson.optLong("breakoutPhases", 0L),
                /* adsCompleted = */ progressJson.optLong("adsCompleted", phasesCompleted),
                /* requiredAds = */ progressJson.optInt("requiredAds", requiredPhases),
                /* progressPercent = */ progressJson.optInt("progressPercent", 0),
                /* firstWithdrawalCompleted = */ progressJson.optBoolean("firstWithdrawalCompleted", false),
                /* valid = */ progressJson.optBoolean("valid", false),
                /* rewardPaid = */ progressJson.optBoolean("rewardPaid", false)
            )
        }

        // Takes the first alias present and non-null among the listed names, defaulting to 0.
        val totalInvited = json.optFirstLong(
            "totalInvited",
            "total",
            "totalInvites",
            "invitedCount",
            "convidados"
        )

        val validInvited = json.optFirstLong(
            "validInvited",
            "accepted",
            "acceptedCount",
            "validCount",
            "validos"
        )

        // A count is derived only when none of the pending keys exists. Example: totalInvited 8
        // and validInvited 5 give 3, and a count that would go negative becomes 0.
        val pendingInvited = if (json.has("pendingInvited") || json.has("pending") || json.has("pendingCount")) {
            json.optFirstLong("pendingInvited", "pending", "pendingCount")
        } else {
            (totalInvited - validInvited).coerceAtLeast(0L)
        }

        val usedReferralCode = json.firstNonEmptyString(
            "usedReferralCode",
            "referredByCode",
            "referralUsedCode"
        )

        // The flag is true when the first present flag alias is true, or when a used code string
        // was found. A stored code therefore overrides an explicit false.
        val hasUsedReferralCode = json.optFirstBoolean(
            "hasUsedReferralCode",
            "referralUsed",
            "hasUsedInviteCode",
            "usedReferral"
        ) || usedReferralCode != null

        // inviteCode becomes "" when no alias yields text. In "track", entries that are not
        // objects are dropped, and a missing array gives an empty list.
        return CloudflareReferrals(
            inviteCode = json.firstNonEmptyString(
                "inviteCode",
                "referralCode",
                "code"
            ).orEmpty(),
            totalInvited = totalInvited,
            validInvited = validInvited,
            pendingInvited = pendingInvited,
            hasUsedReferralCode = hasUsedReferralCode,
            usedReferralCode = usedReferralCode,
            referredByUid = json.firstNonEmptyString(
                "referredByUid",
                "referredBy",
                "referrerUid"
            ),
            commissionExpiresAt = json.firstNonEmptyString(
                "commissionExpiresAt"
            ),
            reward = reward,
            myReferralProgress = myReferralProgress,
            track = json.optJSONArray("track")?.let { array ->
                (0 until array.length()).mapNotNull { index ->
                    array.optJSONObject(index)?.let { item ->
                        ReferralTrackItem(
                            id = item.optString("id"),
                            title = item.optString("title"),
                            status = item.optString("status"),
                            auto = item.optBoolean("auto"),
                            description = item.optString("description").takeIf { it.isNotBlank() },
                            reward = item.optString("reward").takeIf { it.isNotBlank() }
                        )
                    }
                }
            } ?: emptyList()
        )
    }

    /**
     * Week entries that are not objects are dropped. The top-level fields fall back to the literal
     * defaults shown, for example weekNumber 1, todayRewardPoints 50 and weekTotalPoints 1000.
     */
    fun parseDailyBonus(json: JSONObject): CloudflareDailyBonus {
        val weekProgress = json.optJSONArray("weekProgress")?.let { array ->
            (0 until array.length()).mapNotNull { index ->
                array.optJSONObject(index)?.let { day ->
                    CloudflareDailyBonusDay(
                        day = day.optInt("day"),
                        label = day.optString("label"),
                        rewardPoints = day.optLong("rewardPoints"),
                        claimed = day.optBoolean("claimed"),
                        current = day.optBoolean("current")
                    )
                }
            }
        } ?: emptyList()

        return CloudflareDailyBonus(
            today = json.optString("today"),
            claimedToday = json.optBoolean("claimedToday"),
            canClaim = json.optBoolean("canClaim"),
            currentStreak = json.optLong("currentStreak"),
            bestStreak = json.optLong("bestStreak"),
            nextStreakIfClaimed = json.optLong("nextStreakIfClaimed"),
            weekNumber = json.optLong("weekNumber", 1L),
            dayInWeek = json.optLong("dayInWeek", 1L),
            weekType = json.optString("weekType", "normal"),
            weekTotalPoints = json.optLong("weekTotalPoints", 1000L),
            todayRewardPoints = json.optLong("todayRewardPoints", 50L),
            tomorrowRewardPoints = if (json.has("tomorrowRewardPoints") && !json.isNull("tomorrowRewardPoints")) {
                // tomorrowRewardPoints stays null when the key is missing or JSON null, so "no
                // value" is kept apart from 0.
                json.optLong("tomorrowRewardPoints")
            } else {
                null
            },
            weekProgress = weekProgress,
            message = json.optString("message"),
            buttonText = json.optString("buttonText", "Resgatar bônus diário")
        )
    }

    /**
     * Each item's target is clamped to at least 1, so a 0 or missing target becomes 1. totalCount
     * defaults to the number of parsed items, achievementsUnlocked defaults to true, and
     * unlockProgress is narrowed from double to Float.
     */
    fun parseAchievements(json: JSONObject): CloudflareAchievements {
        val items = json.optJSONArray("items")?.let { array ->
            (0 until array.length()).mapNotNull { index ->
                array.optJSONObject(index)?.let { item ->
                    CloudflareAchievementItem(
                        id = item.optString("id"),
                        title = item.optString("title"),
                        description = item.optString("description"),
                        category = item.optString("category", ""),
                        icon = item.optString("icon", "🏆"),
                        rewardPoints = item.optLong("rewardPoints"),
                        progress = item.optLong("progress"),
                        target = item.optLong("target", 1L).coerceAtLeast(1L),
                        unlocked = item.optBoolean("unlocked"),
                        claimed = item.optBoolean("claimed"),
                        claimable = item.optBoolean("claimable")
                    )
                }
            }
        } ?: emptyList()

        return CloudflareAchievements(
            unlockedCount = json.optInt("unlockedCount"),
            claimedCount = json.optInt("claimedCount"),
            totalCount = json.optInt("totalCount", items.size),
            totalRewardPoints = json.optLong("totalRewardPoints"),
            claimedRewardPoints = json.optLong("claimedRewardPoints"),
            availableRewardPoints = json.optLong("availableRewardPoints"),
            achievementsUnlocked = json.optBoolean("achievementsUnlocked", true),
            achievementsUnlockedAt = json.optString("achievementsUnlockedAt", "").takeIf { it.isNotBlank() && it != "null" },
            achievementsUnlockTotalPhases = json.optInt("achievementsUnlockTotalPhases", 1_000),
            totalCompletedMinigamePhases = json.optLong("totalCompletedMinigamePhases", 0L),
            unlockProgress = json.optDouble("unlockProgress", 0.0).toFloat(),
            items = items
        )
    }

    /**
     * Items default to tier "free" and unlocked true, so an entry without those fields shows as
     * available. A blank or "null" lockedReason becomes null.
     */
    fun parseAvatarShop(json: JSONObject): AvatarsData {
        val items = json.optJSONArray("items")?.let { array ->
            (0 until array.length()).mapNotNull { index ->
                array.optJSONObject(index)?.let { item ->
                    AvatarItemData(
                        id = item.optString("id"),
                        tier = item.optString("tier", "free"),
                        unlocked = item.optBoolean("unlocked", true),
                        lockedReason = item.optString("lockedReason").takeIf { it.isNotBlank() && it != "null" }
                    )
                }
            }
        } ?: emptyList()
        return AvatarsData(
            selectedAvatarId = json.optString("selectedAvatarId").takeIf { it.isNotBlank() && it != "null" },
            items = items,
            hasPaidWithdrawal = json.optBoolean("hasPaidWithdrawal", false)
        )
    }

    /**
     * Paths such as GOOGLE_SESSION_PATH start with "/", which is why the base has no trailing
     * slash. The system property watchmoney.api points it elsewhere, such as a local server.
     */
    private val CLOUDFLARE_API_BASE_URL: String
        get() = System.getProperty("watchmoney.api", "https://api.backend.example")
    /**
     * The plain file shares this name with the legacy store and the fallback store, so tokens
     * written during a fallback are moved on the next successful encrypted open.
     */
    private const val PREFS = "watchmoney_cloudflare"
    private const val SECURE_PREFS = "watchmoney_secure"
    /**
     * The three token keys are used unchanged in both the plain and encrypted stores, which lets
     * the migration copy them by name.
     */
    private const val KEY_AUTH_TOKEN = "cloudflare_auth_token"
    private const val KEY_PENDING_FCM_TOKEN = "pending_fcm_token"
    private const val KEY_LAST_REGISTERED_FCM_TOKEN = "last_registered_fcm_token"
    private const val LOG_TAG = "CloudflareApi"
    private const val GOOGLE_LOG_TAG = "GoogleLogin"
    /**
     * Compared with the whole path in parseResponse for the status logs only; the value has no
     * effect on how the request is made.
     */
    private const val GOOGLE_SESSION_PATH = "/api/auth/google-session"
    private const val GAME_CLAIM_PATH = "/api/games/claim"
}
