// Local stand-in for the app's backend, for tests and the start command: the accounts, sessions,
// points ledger, withdrawals, rewards, ranking and config that the hosted backend keeps, held in
// memory and computed per request. LocalBackend calls it under one lock.
package localbackend

import java.security.MessageDigest
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.time.temporal.IsoFields
import java.util.Base64
import java.util.Locale
import java.util.Random
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

internal class ApiError(val status: Int, message: String) : Exception(message)

/** The operator's settings, read by GET /api/app-config, the admin config and the wallet. */
class BackendConfig {
    @Volatile var maintenance = false
    @Volatile var maintenanceMessage = "O aplicativo está em manutenção. Tente novamente mais tarde."
    @Volatile var forceUpdate = false
    @Volatile var updateUrl = ""
    @Volatile var withdrawEnabled = true
    @Volatile var withdrawDisabledMessage = "Saques temporariamente indisponíveis."
    @Volatile var pointsPerReal = 10_000L
    @Volatile var minWithdrawAmount = 1.0
    @Volatile var globalMessage = ""
    /** The admin config's feature switches, under the names it answers them with. */
    val features = linkedMapOf("rankingEnabled" to true, "gamesEnabled" to true, "game_memory_enabled" to true,
        "game_dodge_enabled" to true, "game_breakout_enabled" to true, "achievementsEnabled" to true, "dailyBonusEnabled" to true)
}

internal class User(val uid: String, var email: String, var displayName: String, val inviteCode: String) {
    var googleSub: String? = null
    var picture: String? = null
    var passwordHash: String? = null
    var avatarId: String? = null
    var points = 0L
    var adsWatched = 0L
    var trophies = 0L
    var highestPhase = 0
    var phasesCompleted = 0L
    val phasesByGame = mutableMapOf<String, Long>()
    val pointsByGame = mutableMapOf<String, Long>()
    val adEvents = mutableSetOf<String>()
    val gameRuns = mutableSetOf<String>()
    val achievementsClaimed = mutableSetOf<String>()
    var achievementsUnlockedAt: Instant? = null
    var rankingUnlockedAt: Instant? = null
    var bonusLastDate: LocalDate? = null
    var bonusStreak = 0L
    var bonusBest = 0L
    var referredBy: User? = null
    var usedCode: String? = null
    var phasesAtReferral: Map<String, Long> = emptyMap()
    var referralRewardPaid = false
    var pixKey: String? = null
    var pixKeyType: String? = null
    val cryptoAddresses = mutableMapOf<String, String>()
    var payoutLockedAt: Instant? = null
    var androidId: String? = null
    var appSetId: String? = null
    var duplicateDevice = false
}

internal class Session(val id: String, val token: String, val uid: String, val userAgent: String?, val ip: String, val createdAt: Instant) {
    val expiresAt: Instant = createdAt.plus(30, ChronoUnit.DAYS)
    var revoked = false
}

internal class Entry(
    val id: String, val uid: String, val type: String, val title: String, val description: String?,
    val points: Long, val at: Instant, val game: String? = null, val phases: Long = 0,
    val trophies: Long = 0, val highestPhase: Int = 0, val ads: Int = 0
)

internal class Withdrawal(
    val id: String, val uid: String, val method: String, val fullName: String, val points: Long,
    val amountCents: Long, val createdAt: Instant
) {
    var status = "pending"
    var adminNote: String? = null
    var updatedAt: Instant? = null
    var pixKey: String? = null
    var pixKeyType: String? = null
    var asset: String? = null
    var network: String? = null
    var address: String? = null
    var amountEstimated: String? = null
    var priceBrl: String? = null
}

internal class PushToken(val uid: String, val body: JSONObject)

private class Achievement(
    val id: String, val title: String, val description: String, val category: String, val icon: String,
    val reward: Long, val target: Long, val progress: (User) -> Long
)

private class Standing(val user: User) {
    var points = 0L
    var phases = 0L
    var trophies = 0L
    var highestPhase = 0
    var ads = 0
    val pointsByGame = mutableMapOf<String, Long>()
}

internal class BackendState(private val crypto: CryptoData) {
    val config = BackendConfig()
    var fixedNow: Instant? = null
    val blocked = mutableSetOf<String>()
    val pushTokens = linkedMapOf<String, PushToken>()
    val adminEvents = mutableListOf<String>()
    private val users = linkedMapOf<String, User>()
    private val sessions = mutableListOf<Session>()
    private val entries = mutableListOf<Entry>()
    private val withdrawals = mutableListOf<Withdrawal>()
    private val adminUsers = mutableMapOf<String, JSONObject>()
    private val random = Random()
    private var sequence = 0

    private fun now(): Instant = fixedNow ?: Instant.now()
    private fun today(): LocalDate = LocalDate.ofInstant(now(), ZONE)
    private fun nextId(prefix: String) = prefix + (++sequence)

    fun findUser(emailOrUid: String): User? {
        val key = emailOrUid.trim().lowercase()
        return users.values.firstOrNull { it.uid.lowercase() == key || it.email.lowercase() == key }
    }

    private fun isBlocked(u: User) = u.uid.lowercase() in blocked || u.email.lowercase() in blocked

    // ── Auth and sessions ─────────────────────────────────────────────────────────────────────

    /** Reads the Google ID token's payload (header.payload.signature); this stands in for Google's check. */
    fun googleSession(idToken: String, userAgent: String?, ip: String): JSONObject {
        // In this stub the payload is only split and Base64-decoded, so any three-part token with
        // a sub and an e-mail signs in. Google's own verification also checks the signature
        // against Google's keys, as well as the token's issuer and audience.
        val parts = idToken.trim().split('.')
        val claims = try {
            require(parts.size == 3 && parts.all { it.isNotEmpty() })
            JSONObject(String(Base64.getUrlDecoder().decode(parts[1].trimEnd('=')), Charsets.UTF_8))
        } catch (e: Exception) {
            throw ApiError(401, "Token do Google inválido.")
        }
        val sub = claims.optString("sub").trim()
        val email = claims.optString("email").trim()
        if (sub.isEmpty() || !email.contains('@')) throw ApiError(401, "Token do Google inválido.")
        if (claims.has("exp") && claims.optLong("exp") < now().epochSecond) throw ApiError(401, "Token do Google expirado.")
        val user = users.values.firstOrNull { it.googleSub == sub }
            ?: findUser(email)?.takeIf { it.googleSub == null }
            ?: newUser(email, claims.optString("name").trim().ifEmpty { email.substringBefore('@') })
        user.googleSub = sub
        user.email = email
        user.picture = claims.optString("picture").trim().ifEmpty { null }
        return JSONObject().put("ok", true).put("token", newSession(user, userAgent, ip).token).put("user", userJson(user))
    }

    fun register(body: JSONObject, userAgent: String?, ip: String): JSONObject {
        val email = body.optString("email").trim()
        val password = body.optString("password")
        if (!email.contains('@')) throw ApiError(400, "E-mail inválido.")
        if (password.length < 6) throw ApiError(400, "A senha deve ter pelo menos 6 caracteres.")
        if (findUser(email) != null) throw ApiError(409, "E-mail já cadastrado.")
        val user = newUser(email, body.optString("displayName").trim().ifEmpty { email.substringBefore('@') })
        user.passwordHash = hash(user.uid + password)
        return authData(user, userAgent, ip)
    }

    fun login(body: JSONObject, userAgent: String?, ip: String): JSONObject {
        val user = findUser(body.optString("email"))
        if (user?.passwordHash == null || user.passwordHash != hash(user.uid + body.optString("password"))) {
            throw ApiError(401, "E-mail ou senha inválidos.")
        }
        return authData(user, userAgent, ip)
    }

    private fun authData(user: User, userAgent: String?, ip: String) = JSONObject().put(
        "data", JSONObject().put("token", newSession(user, userAgent, ip).token).put("user", userJson(user))
    )

    private fun newUser(email: String, name: String): User {
        var code: String
        do {
            code = (1..6).map { CODE_CHARS[random.nextInt(CODE_CHARS.length)] }.joinToString("")
        } while (users.values.any { it.inviteCode == code })
        val user = User("u" + UUID.randomUUID().toString().replace("-", "").take(12), email, name.take(30), code)
        users[user.uid] = user
        return user
    }

    private fun newSession(user: User, userAgent: String?, ip: String): Session {
        val token = UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "")
        return Session(nextId("s"), token, user.uid, userAgent, ip, now()).also { sessions += it }
    }

    fun session(token: String?): Session {
        val now = now()
        return sessions.firstOrNull { it.token == token && !it.revoked && it.expiresAt.isAfter(now) }
            ?: throw ApiError(401, "Sessão expirada. Faça login novamente.")
    }

    fun user(token: String?): User = users.getValue(session(token).uid)

    fun logout(session: Session): JSONObject {
        session.revoked = true
        return JSONObject().put("ok", true)
    }

    fun sessions(u: User, token: String?): JSONObject {
        val now = now()
        val list = sessions.filter { it.uid == u.uid && !it.revoked && it.expiresAt.isAfter(now) }.map { s ->
            JSONObject().put("id", s.id).put("userAgent", s.userAgent).put("ipAddressMasked", maskIp(s.ip))
                .put("createdAt", s.createdAt.toString()).put("expiresAt", s.expiresAt.toString())
                .put("isCurrent", s.token == token)
        }
        return JSONObject().put("sessions", JSONArray(list))
    }

    fun revokeOthers(u: User, token: String?): JSONObject {
        val others = sessions.filter { it.uid == u.uid && !it.revoked && it.token != token }
        others.forEach { it.revoked = true }
        return JSONObject().put("ok", true).put("revokedCount", others.size)
    }

    fun revokeSession(u: User, id: String): JSONObject {
        val session = sessions.firstOrNull { it.id == id && it.uid == u.uid && !it.revoked }
            ?: throw ApiError(404, "Sessão não encontrada.")
        session.revoked = true
        return JSONObject().put("ok", true)
    }

    // ── Profile ───────────────────────────────────────────────────────────────────────────────

    fun userJson(u: User): JSONObject = JSONObject()
        .put("uid", u.uid)
        .put("email", u.email)
        .put("displayName", u.displayName)
        .put("googleAvatarUrl", u.picture)
        .put("avatarId", u.avatarId)
        .put("avatarProvider", if (u.avatarId != null) "preset" else if (u.picture != null) "google" else null)
        .put("pointsBalance", u.points)
        .put("totalAdsWatched", u.adsWatched)
        .put("inviteCode", u.inviteCode)
        .put("blocked", isBlocked(u))
        .put("gameTrophiesTotal", u.trophies)
        .put("highestGamePhase", u.highestPhase)
        .put("totalGamePhasesCompleted", u.phasesCompleted)
        .put("bestGameName", bestGame(u.pointsByGame))

    fun updateName(u: User, raw: String): JSONObject {
        val name = raw.trim()
        if (name.length !in 2..30) throw ApiError(400, "O nome deve ter entre 2 e 30 caracteres.")
        u.displayName = name
        return JSONObject().put("ok", true).put("displayName", name)
    }

    private fun hasPaidWithdrawal(u: User) = withdrawals.any { it.uid == u.uid && it.status == "paid" }

    fun avatars(u: User): JSONObject {
        val paid = hasPaidWithdrawal(u)
        val items = (1..AVATAR_COUNT).map { n ->
            val premium = n > FREE_AVATARS
            JSONObject().put("id", "avatar$n").put("tier", if (premium) "premium" else "free")
                .put("unlocked", !premium || paid)
                .put("lockedReason", if (premium && !paid) AVATAR_LOCKED else null)
        }
        return JSONObject().put("selectedAvatarId", u.avatarId).put("hasPaidWithdrawal", paid).put("items", JSONArray(items))
    }

    fun selectAvatar(u: User, raw: Any?): JSONObject {
        val id = (raw as? String)?.trim()?.lowercase()
        if (id == null) {
            u.avatarId = null
        } else {
            val n = id.removePrefix("avatar").toIntOrNull()
            if (!id.startsWith("avatar") || n == null || n !in 1..AVATAR_COUNT) throw ApiError(400, "Avatar inválido.")
            if (n > FREE_AVATARS && !hasPaidWithdrawal(u)) throw ApiError(403, AVATAR_LOCKED)
            u.avatarId = id
        }
        return JSONObject().put("avatars", avatars(u)).put("message", "Avatar atualizado.")
    }

    // ── Points ledger ─────────────────────────────────────────────────────────────────────────

    private fun credit(entry: Entry) {
        entries += entry
        users.getValue(entry.uid).points += entry.points
    }

    fun history(u: User, limit: Int, offset: Int): JSONObject {
        val items = entries.filter { it.uid == u.uid }.asReversed().drop(offset.coerceAtLeast(0)).take(limit.coerceIn(0, 200))
        return JSONObject().put("items", JSONArray(items.map { e ->
            JSONObject().put("id", e.id).put("type", e.type).put("title", e.title).put("description", e.description)
                .put("points", e.points).put("createdAt", e.at.toString())
        }))
    }

    fun earningsSummary(u: User, period: String): JSONObject {
        val from = if (period in PERIODS) periodStart(period, today()).atStartOfDay(ZONE).toInstant() else Instant.EPOCH
        val mine = entries.filter { it.uid == u.uid && !it.at.isBefore(from) }
        val breakdown = JSONObject()
        var total = 0L
        EARNING_TYPES.forEach { (type, key) ->
            val list = mine.filter { it.type == type }
            total += list.sumOf { it.points }
            breakdown.put(key, JSONObject().put("points", list.sumOf { it.points }).put("count", list.size))
        }
        return JSONObject().put("period", period.ifEmpty { "all" }).put("totalPoints", total).put("breakdown", breakdown)
    }

    fun homeStats(u: User): JSONObject {
        val from = today().atStartOfDay(ZONE).toInstant()
        val todayPoints = entries.filter { it.uid == u.uid && !it.at.isBefore(from) && it.type in EARNING_TYPES }.sumOf { it.points }
        val position = standings("monthly", today()).indexOfFirst { it.user === u }.takeIf { it >= 0 }?.plus(1)
        return JSONObject().put("todayPoints", todayPoints).put("dailyStreak", currentStreak(u))
            .put("rankingPosition", position ?: JSONObject.NULL)
            .put("totalPaidCents", withdrawals.filter { it.uid == u.uid && it.status == "paid" }.sumOf { it.amountCents })
    }

    // ── Ads and games ─────────────────────────────────────────────────────────────────────────

    /** Each block of 20 ads pays 1000 points, split at random into rewards of 5 to 100. */
    fun creditAd(u: User, body: JSONObject): JSONObject {
        val eventId = body.optString("clientEventId").trim()
        if (eventId.isEmpty()) throw ApiError(400, "clientEventId obrigatório.")
        val duplicated = eventId in u.adEvents
        val index = (if (duplicated) u.adsWatched - 1 else u.adsWatched).coerceAtLeast(0)
        val block = index / ADS_PER_BLOCK
        val position = (index % ADS_PER_BLOCK).toInt()
        val deck = adDeck(u.uid, block)
        val points = if (duplicated) 0 else deck[position]
        if (!duplicated) {
            u.adEvents += eventId
            u.adsWatched++
            credit(Entry(nextId("h"), u.uid, "ad_reward", "Anúncio assistido", "Anúncio recompensado", points.toLong(), now(), ads = 1))
        }
        val reward = JSONObject().put("mode", "variable_per_ad_1000_deck").put("points", points)
            .put("minReward", MIN_AD_REWARD).put("maxReward", MAX_AD_REWARD).put("blockIndex", block)
            .put("positionInBlock", position + 1).put("thousandProgress", deck.take(position + 1).sum())
            .put("thousandTarget", ADS_BLOCK_POINTS)
        return JSONObject().put("credited", !duplicated).put("duplicated", duplicated).put("points", points)
            .put("balanceAfter", u.points).put("totalAdsWatched", u.adsWatched).put("rewardPaid", !duplicated)
            .put("reward", reward)
    }

    private fun adDeck(uid: String, block: Long): IntArray {
        val rnd = Random(uid.hashCode().toLong() * 31 + block)
        val deck = IntArray(ADS_PER_BLOCK) { ADS_BLOCK_POINTS / ADS_PER_BLOCK }
        repeat(ADS_PER_BLOCK * 3) {
            val a = rnd.nextInt(ADS_PER_BLOCK)
            val b = rnd.nextInt(ADS_PER_BLOCK)
            val d = rnd.nextInt(MAX_AD_REWARD - MIN_AD_REWARD)
            if (a != b && deck[a] - d >= MIN_AD_REWARD && deck[b] + d <= MAX_AD_REWARD) {
                deck[a] -= d
                deck[b] += d
            }
        }
        return deck
    }

    fun claimGame(u: User, body: JSONObject): JSONObject {
        val runId = body.optString("clientRunId").trim()
        val game = gameKey(body.optString("gameName")) ?: throw ApiError(400, "Jogo desconhecido.")
        val points = body.optLong("points", -1)
        val trophies = body.optLong("trophies", -1)
        val highestPhase = body.optInt("highestPhase", -1)
        val phases = body.optLong("phasesCompleted", -1)
        if (runId.isEmpty() || points < 0 || trophies < 0 || highestPhase < 0 || phases < 0) {
            throw ApiError(400, "Dados de jogo inválidos.")
        }
        val duplicated = runId in u.gameRuns
        if (!duplicated) {
            u.gameRuns += runId
            u.trophies += trophies
            u.highestPhase = maxOf(u.highestPhase, highestPhase)
            u.phasesCompleted += phases
            u.phasesByGame.merge(game, phases, Long::plus)
            u.pointsByGame.merge(game, points, Long::plus)
            if (u.achievementsUnlockedAt == null && u.phasesCompleted >= ACHIEVEMENTS_UNLOCK_PHASES) u.achievementsUnlockedAt = now()
            if (u.rankingUnlockedAt == null && u.phasesCompleted >= RANKING_UNLOCK_PHASES) u.rankingUnlockedAt = now()
            credit(Entry(nextId("h"), u.uid, "game_reward", "Recompensa de jogo", "${GAME_NAMES.getValue(game)} · fase $highestPhase",
                points, now(), game, phases, trophies, highestPhase))
            payReferralIfReached(u)
        }
        val stats = JSONObject().put("gameTrophiesTotal", u.trophies).put("highestGamePhase", u.highestPhase)
            .put("totalGamePhasesCompleted", u.phasesCompleted).put("bestGameName", bestGame(u.pointsByGame))
        return JSONObject().put("ok", true).put("credited", !duplicated).put("duplicated", duplicated)
            .put("points", if (duplicated) 0 else points).put("wallet", JSONObject().put("pointsBalance", u.points))
            .put("gameStats", stats)
    }

    private fun gameKey(name: String): String? = when (name.trim().lowercase()) {
        "memory", "memória rápida", "memorygame" -> "memory"
        "dodge", "desvio relâmpago", "dodgelightning" -> "dodge"
        "breakout", "goldenbreakout", "quebra-blocos dourado" -> "breakout"
        else -> null
    }

    private fun bestGame(pointsByGame: Map<String, Long>): String? =
        pointsByGame.filterValues { it > 0 }.maxByOrNull { it.value }?.key?.let { GAME_NAMES[it] }

    // ── Daily bonus ───────────────────────────────────────────────────────────────────────────

    private fun currentStreak(u: User): Long =
        if (u.bonusLastDate == today() || u.bonusLastDate == today().minusDays(1)) u.bonusStreak else 0L

    private fun bonusFor(streakDay: Long) = BONUS_WEEK[((streakDay - 1) % 7).toInt()]

    fun dailyBonus(u: User): JSONObject {
        val claimedToday = u.bonusLastDate == today()
        val current = currentStreak(u)
        val next = current + 1
        val shown = if (claimedToday) current else next
        val dayInWeek = (shown - 1) % 7 + 1
        val week = JSONArray((1..7).map { day ->
            JSONObject().put("day", day).put("label", "$day").put("rewardPoints", BONUS_WEEK[day - 1])
                .put("claimed", day < dayInWeek || (day.toLong() == dayInWeek && claimedToday))
                .put("current", day.toLong() == dayInWeek)
        })
        return JSONObject().put("today", today().toString()).put("claimedToday", claimedToday).put("canClaim", !claimedToday)
            .put("currentStreak", current).put("bestStreak", u.bonusBest).put("nextStreakIfClaimed", next)
            .put("weekNumber", (shown - 1) / 7 + 1).put("dayInWeek", dayInWeek).put("weekType", "normal")
            .put("weekTotalPoints", BONUS_WEEK.sum()).put("todayRewardPoints", bonusFor(shown))
            .put("tomorrowRewardPoints", bonusFor(if (claimedToday) next else next + 1)).put("weekProgress", week)
            .put("message", if (claimedToday) "Bônus já resgatado hoje. Volte amanhã." else "Resgate ${bonusFor(shown)} pontos hoje.")
            .put("buttonText", if (claimedToday) "Volte amanhã" else "Resgatar bônus diário")
    }

    fun claimDailyBonus(u: User): JSONObject {
        if (u.bonusLastDate == today()) {
            return JSONObject().put("ok", true).put("claimed", false).put("duplicated", true).put("points", 0)
                .put("balanceAfter", u.points).put("dailyBonus", dailyBonus(u))
        }
        val streak = currentStreak(u) + 1
        u.bonusStreak = streak
        u.bonusBest = maxOf(u.bonusBest, streak)
        u.bonusLastDate = today()
        val points = bonusFor(streak)
        credit(Entry(nextId("h"), u.uid, "daily_bonus", "Bônus diário", "Dia ${(streak - 1) % 7 + 1} da semana ${(streak - 1) / 7 + 1}", points, now()))
        return JSONObject().put("ok", true).put("claimed", true).put("duplicated", false).put("points", points)
            .put("balanceAfter", u.points).put("dailyBonus", dailyBonus(u))
    }

    // ── Achievements ──────────────────────────────────────────────────────────────────────────

    fun achievements(u: User): JSONObject {
        val open = u.phasesCompleted >= ACHIEVEMENTS_UNLOCK_PHASES
        var unlocked = 0
        var claimedPoints = 0L
        var available = 0L
        val items = ACHIEVEMENTS.map { a ->
            val progress = a.progress(u).coerceAtMost(a.target)
            val isUnlocked = open && progress >= a.target
            val claimed = a.id in u.achievementsClaimed
            if (isUnlocked) unlocked++
            if (claimed) claimedPoints += a.reward
            if (isUnlocked && !claimed) available += a.reward
            JSONObject().put("id", a.id).put("title", a.title).put("description", a.description).put("category", a.category)
                .put("icon", a.icon).put("rewardPoints", a.reward).put("progress", progress).put("target", a.target)
                .put("unlocked", isUnlocked).put("claimed", claimed).put("claimable", isUnlocked && !claimed)
        }
        return JSONObject().put("unlockedCount", unlocked).put("claimedCount", u.achievementsClaimed.size)
            .put("totalCount", items.size).put("totalRewardPoints", ACHIEVEMENTS.sumOf { it.reward })
            .put("claimedRewardPoints", claimedPoints).put("availableRewardPoints", available)
            .put("achievementsUnlocked", open).put("achievementsUnlockedAt", u.achievementsUnlockedAt?.toString())
            .put("achievementsUnlockTotalPhases", ACHIEVEMENTS_UNLOCK_PHASES)
            .put("totalCompletedMinigamePhases", u.phasesCompleted)
            .put("unlockProgress", (u.phasesCompleted.toDouble() / ACHIEVEMENTS_UNLOCK_PHASES).coerceAtMost(1.0))
            .put("items", JSONArray(items))
    }

    fun claimAchievement(u: User, id: String): JSONObject {
        val a = ACHIEVEMENTS.firstOrNull { it.id == id.trim() } ?: throw ApiError(404, "Conquista não encontrada.")
        if (a.id in u.achievementsClaimed) throw ApiError(409, "Conquista já resgatada.")
        if (u.phasesCompleted < ACHIEVEMENTS_UNLOCK_PHASES || a.progress(u) < a.target) {
            throw ApiError(400, "Conquista ainda não desbloqueada.")
        }
        u.achievementsClaimed += a.id
        credit(Entry(nextId("h"), u.uid, "achievement_reward", "Conquista resgatada", a.title, a.reward, now()))
        return JSONObject().put("achievements", achievements(u)).put("message", "Você ganhou ${a.reward} pontos com \"${a.title}\".")
            .put("wallet", JSONObject().put("pointsBalance", u.points).put("totalAdsWatched", u.adsWatched))
    }

    // ── Referrals ─────────────────────────────────────────────────────────────────────────────

    private fun referralPhases(u: User): Map<String, Long> =
        GAME_NAMES.keys.associateWith { (u.phasesByGame[it] ?: 0L) - (u.phasesAtReferral[it] ?: 0L) }

    private fun referralRewardPoints() = REFERRAL_REWARD_CENTS * config.pointsPerReal / 100

    private fun payReferralIfReached(u: User) {
        val inviter = u.referredBy ?: return
        if (u.referralRewardPaid || referralPhases(u).values.sum() < REFERRAL_REQUIRED_PHASES) return
        u.referralRewardPaid = true
        val points = referralRewardPoints()
        credit(Entry(nextId("h"), u.uid, "referral_reward", "Recompensa de convite", "Você completou as fases do convite", points, now()))
        credit(Entry(nextId("h"), inviter.uid, "referral_reward", "Recompensa de convite", "${u.displayName} completou as fases do convite", points, now()))
    }

    fun referrals(u: User): JSONObject {
        val invited = users.values.filter { it.referredBy === u }
        val valid = invited.count { it.referralRewardPaid }
        val amount = brl(REFERRAL_REWARD_CENTS)
        val json = JSONObject().put("inviteCode", u.inviteCode).put("totalInvited", invited.size).put("validInvited", valid)
            .put("pendingInvited", invited.size - valid).put("hasUsedReferralCode", u.usedCode != null)
            .put("usedReferralCode", u.usedCode).put("referredByUid", u.referredBy?.uid)
            .put("reward", JSONObject().put("requiredPhases", REFERRAL_REQUIRED_PHASES).put("rewardPoints", referralRewardPoints())
                .put("rewardAmountCents", REFERRAL_REWARD_CENTS).put("rewardAmountFormatted", amount)
                .put("requiresFirstWithdrawal", false)
                .put("description", "Você e seu amigo ganham $amount cada quando seu amigo completar 10.000 fases nos minigames."))
        if (u.usedCode != null) {
            val byGame = referralPhases(u)
            val done = byGame.values.sum()
            json.put("myReferralProgress", JSONObject().put("usedCode", true).put("phasesCompleted", done)
                .put("requiredPhases", REFERRAL_REQUIRED_PHASES)
                .put("remainingPhases", (REFERRAL_REQUIRED_PHASES - done).coerceAtLeast(0))
                .put("memoryPhases", byGame["memory"]).put("dodgePhases", byGame["dodge"]).put("breakoutPhases", byGame["breakout"])
                .put("progressPercent", (done * 100 / REFERRAL_REQUIRED_PHASES).coerceAtMost(100))
                .put("firstWithdrawalCompleted", hasPaidWithdrawal(u))
                .put("valid", u.referralRewardPaid).put("rewardPaid", u.referralRewardPaid))
            val status = { done: Boolean -> if (done) "done" else "pending" }
            json.put("track", JSONArray(listOf(
                JSONObject().put("id", "code").put("title", "Código de convite aplicado").put("status", "done").put("auto", true),
                JSONObject().put("id", "phases").put("title", "Completar 10.000 fases").put("status", status(done >= REFERRAL_REQUIRED_PHASES))
                    .put("auto", true).put("description", "$done de $REFERRAL_REQUIRED_PHASES fases"),
                JSONObject().put("id", "reward").put("title", "Recompensa paga").put("status", status(u.referralRewardPaid))
                    .put("auto", true).put("reward", amount)
            )))
        }
        return json
    }

    fun applyReferral(u: User, raw: String): JSONObject {
        val code = raw.trim().uppercase()
        if (code.isEmpty()) throw ApiError(400, "Informe um código de convite.")
        if (u.usedCode != null) throw ApiError(409, "Você já usou um código de convite.")
        if (code == u.inviteCode) throw ApiError(400, "Você não pode usar o seu próprio código.")
        val inviter = users.values.firstOrNull { it.inviteCode == code } ?: throw ApiError(404, "Código de convite inválido.")
        u.usedCode = code
        u.referredBy = inviter
        u.phasesAtReferral = u.phasesByGame.toMap()
        return JSONObject().put("referrals", referrals(u)).put("message", "Código aplicado! Complete as fases para ganhar a recompensa.")
    }

    // ── Ranking ───────────────────────────────────────────────────────────────────────────────

    private fun periodStart(period: String, date: LocalDate): LocalDate = when (period) {
        "daily" -> date
        "weekly" -> date.with(DayOfWeek.MONDAY)
        else -> date.withDayOfMonth(1)
    }

    private fun periodEnd(period: String, start: LocalDate): LocalDate = when (period) {
        "daily" -> start.plusDays(1)
        "weekly" -> start.plusWeeks(1)
        else -> start.plusMonths(1)
    }

    /** Users with points earned in the period, by those points, then phases, then trophies. */
    private fun standings(period: String, date: LocalDate): List<Standing> {
        val start = periodStart(period, date)
        val from = start.atStartOfDay(ZONE).toInstant()
        val to = periodEnd(period, start).atStartOfDay(ZONE).toInstant()
        val byUser = linkedMapOf<String, Standing>()
        entries.filter { it.type in EARNING_TYPES && !it.at.isBefore(from) && it.at.isBefore(to) }.forEach { e ->
            val s = byUser.getOrPut(e.uid) { Standing(users.getValue(e.uid)) }
            s.points += e.points
            s.phases += e.phases
            s.trophies += e.trophies
            s.highestPhase = maxOf(s.highestPhase, e.highestPhase)
            s.ads += e.ads
            e.game?.let { s.pointsByGame.merge(it, e.points, Long::plus) }
        }
        return byUser.values.filter { it.points > 0 && !isBlocked(it.user) }
            .sortedWith(compareByDescending<Standing> { it.points }.thenByDescending { it.phases }
                .thenByDescending { it.trophies }.thenBy { it.user.uid })
    }

    private fun JSONObject.putStats(s: Standing?): JSONObject = put("gameTrophiesTotal", s?.trophies ?: 0)
        .put("highestGamePhase", s?.highestPhase ?: 0).put("totalGamePhasesCompleted", s?.phases ?: 0)
        .put("bestGameName", s?.let { bestGame(it.pointsByGame) })

    fun ranking(rawPeriod: String, limit: Int, caller: User?): JSONObject {
        val period = rawPeriod.takeIf { it in PERIODS } ?: "monthly"
        val today = today()
        val list = standings(period, today)
        val items = list.take(limit.coerceIn(1, 500)).mapIndexed { i, s ->
            JSONObject().put("position", i + 1).put("uid", s.user.uid).put("displayName", s.user.displayName)
                .put("adsWatched", s.ads).put("isTopReward", i < TOP_REWARD_COUNT)
                .put("avatarId", s.user.avatarId).put("avatarUrl", s.user.picture).putStats(s)
        }
        val season = when (period) {
            "daily" -> today.dayOfYear
            "weekly" -> today.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR)
            else -> today.monthValue
        }
        val ranking = JSONObject().put("period", period)
            .put("resetsAt", periodEnd(period, periodStart(period, today)).atStartOfDay(ZONE).toInstant().toString())
            .put("specialRewardsLabel", REWARDS_LABEL).put("topRewardsEnabled", true).put("totalEligible", list.size)
            .put("seasonNumber", season).put("rankingUnlockTotalPhases", RANKING_UNLOCK_PHASES)
            .put("items", JSONArray(items))
        if (caller != null) {
            val index = list.indexOfFirst { it.user === caller }
            val mine = list.getOrNull(index)
            ranking.put("rankingUnlocked", caller.phasesCompleted >= RANKING_UNLOCK_PHASES)
                .put("rankingUnlockedAt", caller.rankingUnlockedAt?.toString())
                .put("totalCompletedMinigamePhases", caller.phasesCompleted)
                .put("rankingUnlockProgress", (caller.phasesCompleted.toDouble() / RANKING_UNLOCK_PHASES).coerceAtMost(1.0))
                .put("me", JSONObject().put("position", if (index >= 0) index + 1 else JSONObject.NULL)
                    .put("adsWatched", mine?.ads ?: 0).put("isTop100", index in 0 until 100)
                    .put("isTopReward", index in 0 until TOP_REWARD_COUNT).putStats(mine))
        }
        return JSONObject().put("ranking", ranking)
    }

    /** The top three of each of the last six months before this one that had any points. */
    fun rankingHistory(): JSONObject {
        val history = (1..6L).mapNotNull { back ->
            val month = today().withDayOfMonth(1).minusMonths(back)
            val top = standings("monthly", month).take(3)
            if (top.isEmpty()) return@mapNotNull null
            JSONObject().put("period", month.toString().take(7)).put("top3", JSONArray(top.mapIndexed { i, s ->
                JSONObject().put("position", i + 1).put("displayName", s.user.displayName).put("adsWatched", s.ads)
                    .put("specialRewardsLabel", REWARDS_LABEL)
            }))
        }
        return JSONObject().put("history", JSONArray(history))
    }

    // ── Wallet, payout profile, withdrawals ───────────────────────────────────────────────────

    private fun minWithdrawCents() = Math.round(config.minWithdrawAmount * 100)
    private fun pointsFor(cents: Long) = (cents * config.pointsPerReal + 99) / 100

    fun walletJson(u: User): JSONObject {
        val cents = u.points * 100 / config.pointsPerReal
        val minPoints = pointsFor(minWithdrawCents())
        return JSONObject().put("pointsBalance", u.points).put("pointsPerReal", config.pointsPerReal)
            .put("estimatedAmountCents", cents).put("estimatedAmountFormatted", brl(cents))
            .put("minWithdrawAmountCents", minWithdrawCents()).put("minWithdrawAmountFormatted", brl(minWithdrawCents()))
            .put("minWithdrawPoints", minPoints).put("withdrawEnabled", config.withdrawEnabled)
            .put("canWithdraw", config.withdrawEnabled && !isBlocked(u) && !u.duplicateDevice && u.points >= minPoints)
    }

    fun payoutJson(u: User): JSONObject = JSONObject().put("locked", u.payoutLockedAt != null)
        .put("lockedAt", u.payoutLockedAt?.toString())
        .put("hasPix", u.pixKey != null).put("pixKeyMasked", u.pixKey?.let(::maskKey)).put("pixKeyType", u.pixKeyType)
        .put("hasBtc", "BTC" in u.cryptoAddresses).put("btcAddressMasked", u.cryptoAddresses["BTC"]?.let(::maskAddress))
        .put("hasEth", "ETH" in u.cryptoAddresses).put("ethAddressMasked", u.cryptoAddresses["ETH"]?.let(::maskAddress))
        .put("hasBnb", "BNB" in u.cryptoAddresses).put("bnbAddressMasked", u.cryptoAddresses["BNB"]?.let(::maskAddress))

    /** Keys are locked once given: a new kind may be added, a given one never changes. */
    fun setupPayout(u: User, body: JSONObject): JSONObject {
        val pixKey = body.optString("pixKey").trim().ifEmpty { null }
        val addresses = mapOf("BTC" to "btcAddress", "ETH" to "ethAddress", "BNB" to "bnbAddress")
            .mapValues { body.optString(it.value).trim() }.filterValues { it.isNotEmpty() }
        if (pixKey == null && addresses.isEmpty()) throw ApiError(400, "Informe uma chave Pix ou um endereço de carteira.")
        val pixType = body.optString("pixKeyType").trim().lowercase().ifEmpty { "random" }
        if (pixKey != null && pixType !in PIX_TYPES) throw ApiError(400, "Tipo de chave Pix inválido.")
        if ((pixKey != null && u.pixKey != null && u.pixKey != pixKey) ||
            addresses.any { (asset, address) -> u.cryptoAddresses[asset].let { it != null && it != address } }) {
            throw ApiError(409, "Dados de pagamento já confirmados e bloqueados. Fale com o suporte para alterar.")
        }
        if (pixKey != null && u.pixKey == null) {
            u.pixKey = pixKey
            u.pixKeyType = pixType
        }
        addresses.forEach { (asset, address) -> u.cryptoAddresses.putIfAbsent(asset, address) }
        if (u.payoutLockedAt == null) u.payoutLockedAt = now()
        return JSONObject().put("ok", true).put("payoutProfile", payoutJson(u))
    }

    fun requestWithdrawal(u: User, body: JSONObject): JSONObject {
        val method = body.optString("method").trim().lowercase()
        if (!config.withdrawEnabled) throw ApiError(403, config.withdrawDisabledMessage)
        if (isBlocked(u)) throw ApiError(403, "Conta bloqueada.")
        if (u.duplicateDevice) throw ApiError(403, "Não foi possível continuar com o saque porque este aparelho já está vinculado a outra conta.")
        val cents = when (method) {
            "pix" -> body.optLong("amountCents")
            "crypto" -> Math.round(body.optDouble("amountBrl", 0.0) * 100)
            else -> throw ApiError(400, "Método de saque inválido.")
        }
        if (cents < minWithdrawCents()) throw ApiError(400, "O valor mínimo para saque é ${brl(minWithdrawCents())}.")
        val points = pointsFor(cents)
        if (points > u.points) throw ApiError(400, "Saldo insuficiente.")
        if (method == "pix") {
            val fullName = body.optString("fullName").trim()
            if (fullName.isEmpty()) throw ApiError(400, "Informe o nome completo.")
            val key = u.pixKey ?: body.optString("pixKey").trim().ifEmpty { null }
                ?: throw ApiError(400, "Cadastre sua chave Pix antes de sacar.")
            if (u.pixKey == null) setupPayout(u, JSONObject().put("pixKey", key).put("pixKeyType", body.optString("pixKeyType")))
            val w = Withdrawal(nextId("w"), u.uid, method, fullName, points, cents, now())
            w.pixKey = key
            w.pixKeyType = u.pixKeyType
            return finishWithdrawal(u, w, "Saque Pix solicitado")
        }
        val asset = body.optString("cryptoAsset").trim().uppercase()
        val coin = crypto.coins[asset] ?: throw ApiError(400, "Moeda não suportada.")
        val network = body.optString("cryptoNetwork").trim().lowercase()
        if (network !in coin.networks) throw ApiError(400, "Rede não suportada para $asset.")
        if (!body.optBoolean("acceptedTerms", false)) throw ApiError(400, "Aceite os termos para continuar.")
        val sent = body.optString("cryptoAddress").trim()
        val address = u.cryptoAddresses[asset] ?: sent.ifEmpty { throw ApiError(400, "Informe o endereço da carteira.") }
        if (sent.isNotEmpty() && sent != address) throw ApiError(400, "O endereço não confere com o cadastrado.")
        if (asset !in u.cryptoAddresses) setupPayout(u, JSONObject().put(asset.lowercase() + "Address", address))
        val price = coin.points.last().second
        val w = Withdrawal(nextId("w"), u.uid, method, u.displayName, points, cents, now())
        w.asset = asset
        w.network = network
        w.address = address
        w.priceBrl = body.optString("cryptoPriceBrl").trim().ifEmpty { price.toLong().toString() }
        w.amountEstimated = body.optString("cryptoAmountEstimated").trim()
            .ifEmpty { "%.8f".format(Locale.ROOT, cents / 100.0 / price) }
        return finishWithdrawal(u, w, "Saque cripto solicitado")
    }

    private fun finishWithdrawal(u: User, w: Withdrawal, title: String): JSONObject {
        withdrawals += w
        credit(Entry(nextId("h"), u.uid, "withdrawal", title, brl(w.amountCents), -w.points, w.createdAt))
        return JSONObject().put("ok", true).put("withdrawal", withdrawalJson(w)).put("wallet", walletJson(u))
    }

    private fun withdrawalJson(w: Withdrawal): JSONObject = JSONObject().put("id", w.id).put("fullName", w.fullName)
        .put("pixKeyMasked", w.pixKey?.let(::maskKey) ?: "").put("pointsRequired", w.points)
        .put("amountCents", w.amountCents).put("amountFormatted", brl(w.amountCents)).put("status", w.status)
        .put("adminNote", w.adminNote).put("createdAt", w.createdAt.toString()).put("updatedAt", w.updatedAt?.toString())
        .put("withdrawMethod", w.method).put("pixKeyType", w.pixKeyType).put("cryptoAsset", w.asset)
        .put("cryptoNetwork", w.network).put("cryptoAddressMasked", w.address?.let(::maskAddress))
        .put("cryptoAmountEstimated", w.amountEstimated).put("cryptoPriceBrl", w.priceBrl)

    fun withdrawals(u: User, method: String?, limit: Int, offset: Int): JSONObject {
        val list = withdrawals.filter { it.uid == u.uid && (method.isNullOrBlank() || it.method == method) }
            .asReversed().drop(offset.coerceAtLeast(0)).take(limit.coerceIn(0, 200))
        return JSONObject().put("items", JSONArray(list.map(::withdrawalJson)))
    }

    fun setWithdrawalStatus(id: String, status: String, note: String?) {
        val w = withdrawals.firstOrNull { it.id == id } ?: throw IllegalArgumentException("No withdrawal $id")
        val refunded = w.status in REFUNDED
        w.status = status
        w.adminNote = note
        w.updatedAt = now()
        if (!refunded && status in REFUNDED) {
            credit(Entry(nextId("h"), w.uid, "withdrawal_refund", "Saque recusado: pontos devolvidos", brl(w.amountCents), w.points, now()))
        }
    }

    // ── Push, device, config, public data ─────────────────────────────────────────────────────

    fun registerPush(u: User, body: JSONObject): JSONObject {
        val token = body.optString("token").trim()
        if (token.isEmpty()) throw ApiError(400, "Token de push obrigatório.")
        val previous = pushTokens[token]
        pushTokens[token] = PushToken(u.uid, body)
        val action = when {
            previous == null -> "created"
            previous.uid == u.uid -> "updated"
            else -> "reassigned"
        }
        return JSONObject().put("ok", true).put("action", action)
    }

    fun deletePush(u: User, token: String): JSONObject {
        val removed = pushTokens[token.trim()]?.uid == u.uid
        if (removed) pushTokens.remove(token.trim())
        return JSONObject().put("ok", true).put("removed", removed)
    }

    /** A device id (Android id or app-set id) that another account already reported marks the caller a duplicate. */
    fun deviceSignals(u: User, body: JSONObject): JSONObject {
        u.androidId = body.optString("androidId").trim().ifEmpty { null } ?: u.androidId
        u.appSetId = body.optString("appSetId").trim().ifEmpty { null } ?: u.appSetId
        if (users.values.any { o ->
                o !== u && ((u.androidId != null && o.androidId == u.androidId) || (u.appSetId != null && o.appSetId == u.appSetId))
            }) {
            u.duplicateDevice = true
        }
        val risky = body.optBoolean("isRooted") || body.optBoolean("isEmulator")
        return JSONObject().put("ok", true).put("antiFraud", JSONObject()
            .put("status", if (u.duplicateDevice) "suspicious" else "clear")
            .put("deviceRisk", if (u.duplicateDevice) "high" else if (risky) "medium" else "low")
            .put("duplicateDeviceDetected", u.duplicateDevice))
    }

    fun appConfig(): JSONObject = JSONObject().put("ok", true).put("config", JSONObject()
        .put("withdraw_enabled", config.withdrawEnabled).put("points_per_real", config.pointsPerReal)
        .put("min_withdraw_amount", config.minWithdrawAmount).put("maintenance_mode", config.maintenance)
        .put("global_message", config.globalMessage).put("maintenance_message", config.maintenanceMessage)
        .put("withdraw_disabled_message", config.withdrawDisabledMessage))

    fun cryptoPrices(): JSONObject {
        val prices = JSONObject()
        crypto.coins.forEach { (symbol, coin) ->
            val (time, price) = coin.points.last()
            prices.put(symbol, JSONObject().put("brl", price).put("updatedAt", Instant.ofEpochMilli(time).toString()))
        }
        return JSONObject().put("ok", true).put("prices", prices)
    }

    /** The points of the last [days] days of the file, counted back from its newest point. */
    fun cryptoChart(asset: String, days: Int): JSONObject {
        val coin = crypto.coins[asset.trim().uppercase()] ?: throw ApiError(404, "Ativo não encontrado.")
        if (days < 1) throw ApiError(400, "Período inválido.")
        val from = coin.points.last().first - days * 86_400_000L
        val points = coin.points.filter { it.first >= from }.map { JSONObject().put("time", it.first).put("price", it.second) }
        return JSONObject().put("ok", true).put("asset", asset.trim().uppercase()).put("currency", "BRL").put("points", JSONArray(points))
    }

    // ── Admin API and admin worker ────────────────────────────────────────────────────────────

    fun adminConfig(): JSONObject = JSONObject().put("ok", true).put("data", JSONObject(config.features)
        .put("maintenanceMode", config.maintenance).put("globalMessage", config.globalMessage)
        .put("pixWithdrawEnabled", config.withdrawEnabled).put("cryptoWithdrawEnabled", config.withdrawEnabled)
        .put("forceUpdate", config.forceUpdate).put("updateUrl", config.updateUrl))

    fun adminUser(uid: String): JSONObject {
        val user = users[uid] ?: throw ApiError(404, "Usuário não encontrado.")
        return JSONObject().put("ok", true).put("data", JSONObject().put("uid", uid).put("blocked", isBlocked(user)))
    }

    /** The shadow copies of financial events; users/upsert keeps the admin's view of a user. */
    fun adminPost(path: String, body: JSONObject): JSONObject {
        val uid = body.optString("uid").trim()
        if (uid.isEmpty()) throw ApiError(400, "uid obrigatório.")
        if (path == "/api/app/users/upsert") adminUsers.getOrPut(uid) { JSONObject() }.let { known ->
            body.keys().forEach { known.put(it, body.get(it)) }
        }
        adminEvents += "POST $path $body"
        return JSONObject().put("ok", true)
    }

    fun workerPost(path: String, body: JSONObject): JSONObject {
        if (body.optString("playerId").isBlank()) throw ApiError(400, "playerId obrigatório.")
        adminEvents += "POST $path $body"
        return JSONObject().put("ok", true)
    }

    companion object {
        private val ZONE: ZoneId = ZoneId.of("America/Sao_Paulo")
        private const val CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        private val PERIODS = setOf("daily", "weekly", "monthly")
        private val PIX_TYPES = setOf("cpf", "email", "cnpj", "random", "phone")
        private val REFUNDED = setOf("rejected", "canceled")
        private val GAME_NAMES = mapOf("memory" to "Memória Rápida", "dodge" to "Desvio Relâmpago", "breakout" to "Quebra-Blocos Dourado")
        private val EARNING_TYPES = mapOf(
            "ad_reward" to "ads", "game_reward" to "games", "daily_bonus" to "dailyBonus",
            "referral_reward" to "referrals", "achievement_reward" to "achievements"
        )
        private val BONUS_WEEK = listOf(50L, 75L, 100L, 125L, 150L, 200L, 300L)
        private const val ADS_PER_BLOCK = 20
        private const val ADS_BLOCK_POINTS = 1000
        private const val MIN_AD_REWARD = 5
        private const val MAX_AD_REWARD = 100
        private const val ACHIEVEMENTS_UNLOCK_PHASES = 1000L
        private const val RANKING_UNLOCK_PHASES = 500L
        private const val REFERRAL_REQUIRED_PHASES = 10_000L
        private const val REFERRAL_REWARD_CENTS = 1000L
        private const val TOP_REWARD_COUNT = 3
        private const val REWARDS_LABEL = "Prêmios especiais"
        private const val AVATAR_COUNT = 19
        private const val FREE_AVATARS = 12
        private const val AVATAR_LOCKED = "Disponível após o seu primeiro saque pago."
        private val ACHIEVEMENTS = listOf(
            Achievement("phases_1000", "Mil fases", "Complete 1.000 fases nos minigames.", "Fases", "🎯", 1000, 1000) { it.phasesCompleted },
            Achievement("phases_5000", "Maratonista", "Complete 5.000 fases nos minigames.", "Fases", "🏃", 5000, 5000) { it.phasesCompleted },
            Achievement("phases_10000", "Lenda dos minigames", "Complete 10.000 fases nos minigames.", "Fases", "👑", 10000, 10_000) { it.phasesCompleted },
            Achievement("memory_500", "Memória afiada", "Complete 500 fases de Memória Rápida.", "Memória Rápida", "🧠", 1500, 500) { it.phasesByGame["memory"] ?: 0 },
            Achievement("dodge_500", "Reflexos relâmpago", "Complete 500 fases de Desvio Relâmpago.", "Desvio Relâmpago", "⚡", 1500, 500) { it.phasesByGame["dodge"] ?: 0 },
            Achievement("breakout_500", "Quebra-tudo", "Complete 500 fases de Quebra-Blocos Dourado.", "Quebra-Blocos Dourado", "🧱", 1500, 500) { it.phasesByGame["breakout"] ?: 0 },
            Achievement("phase_50", "Fase 50", "Alcance a fase 50 em um minigame.", "Recordes", "🏆", 2000, 50) { it.highestPhase.toLong() }
        )

        fun brl(cents: Long): String {
            val reais = (cents / 100).toString().reversed().chunked(3).joinToString(".").reversed()
            return "R$ $reais," + (cents % 100).toString().padStart(2, '0')
        }

        fun maskKey(key: String): String =
            if (key.length <= 5) "*".repeat(key.length) else key.take(3) + "*".repeat(key.length - 5) + key.takeLast(2)

        fun maskAddress(address: String): String =
            if (address.length <= 10) maskKey(address) else address.take(6) + "..." + address.takeLast(4)

        fun maskIp(ip: String): String =
            if (ip.contains(':')) ip.substringBeforeLast(':') + ":****" else ip.substringBeforeLast('.') + ".***"

        fun hash(text: String): String =
            MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
