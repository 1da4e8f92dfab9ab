/*
 * Holds the app's client state as StateFlows and runs the network calls that fill them, mostly
 * through CloudflareApiClient after loadToken finds a stored auth token. Each private
 * MutableStateFlow is published under several names: read-only views for screens and mutable
 * aliases for loaders and jobs. They are the same object, so a write through any alias reaches
 * every view of that flow. Actions launch coroutines on one supervisor scope bound to the main
 * dispatcher, and many hand this repository to a loader or job that writes the results back.
 * Construction starts push-token registration, restores game stats from SharedPreferences and
 * starts the config loader; logout cancels refreshJob, runs the logout jobs, then calls
 * resetState.
 */
package com.pelranex.watchmoney

import android.content.Context
import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.Locale
import java.util.UUID
import kotlin.math.max

class GameStatsRepository(
    val appContext: Context?
) {
    /**
     * A SupervisorJob keeps one failing child from cancelling the scope or its sibling jobs.
     * Dispatchers.Main runs launched bodies on the main thread unless they switch with
     * withContext, so flow writes outside such blocks happen there.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * logout cancels this job before it runs its logout steps.
     */
    var refreshJob: Job? = null

    // ── Observable states ──
    private val _profile = MutableStateFlow<UserProfile?>(null)
    private val _appConfig = MutableStateFlow(AppConfig())
    private val _blocked = MutableStateFlow(false)
    private val _withdrawPreview = MutableStateFlow(CloudflareWalletPreviewState())
    private val _adStats = MutableStateFlow(HomeStats())
    private val _history = MutableStateFlow<List<CloudflareHistoryItem>>(emptyList())
    private val _config = MutableStateFlow<AppConfig?>(null)
    private val _referrals = MutableStateFlow(CloudflareReferralsState())
    private val _ranking = MutableStateFlow(CloudflareRankingState())
    private val _rankingHistory = MutableStateFlow(CloudflareRankingHistoryState())
    private val _achievements = MutableStateFlow(CloudflareAchievementsState())
    private val _avatars = MutableStateFlow(AvatarsState())
    private val _pendingAvatar = MutableStateFlow<String?>(null)
    private val _adWatching = MutableStateFlow(false)
    private val _homeStatsError = MutableStateFlow<String?>(null)
    private val _phasePaused = MutableStateFlow(false)
    private val _referralError = MutableStateFlow<String?>(null)
    private val _loading = MutableStateFlow(true)
    private val _sessionError = MutableStateFlow<String?>(null)
    private val _cryptoError = MutableStateFlow<String?>(null)
    private val _cryptoWithdrawStatus = MutableStateFlow<String?>(null)
    private val _appReady = MutableStateFlow(false)
    private val _transactions = MutableStateFlow<List<WithdrawalRequest>>(emptyList())
    private val _needsUsername = MutableStateFlow(false)
    private val _cryptoWithdrawError = MutableStateFlow<String?>(null)
    private val _noticeMessage = MutableStateFlow<String?>(null)
    private val _referralLoading = MutableStateFlow(false)
    private val _infoMessage = MutableStateFlow<String?>(null)
    private val _cryptoPrices = MutableStateFlow(CryptoPricesState())
    private val _cryptoChart = MutableStateFlow(CryptoChartState())
    private val _withdrawals = MutableStateFlow<List<Any>>(emptyList())
    private val _withdrawLoading = MutableStateFlow(false)
    private val _withdrawError = MutableStateFlow<String?>(null)
    private val _withdrawResult = MutableStateFlow<String?>(null)
    /**
     * This all-zero placeholder is replaced during init by loadLocalStats whenever appContext is
     * not null.
     */
    private val _gameStats = MutableStateFlow(GameStats(0, 0, 0, ""))
    private val _cryptoAssets = MutableStateFlow<List<Any>>(emptyList())
    private val _withdrawalsLoading = MutableStateFlow(false)
    private val _cryptoQuote = MutableStateFlow<String?>(null)
    private val _cryptoHistory = MutableStateFlow<List<CryptoWithdrawalRequest>>(emptyList())
    private val _cryptoWithdrawLoading = MutableStateFlow(false)
    private val _cryptoWithdrawResult = MutableStateFlow<String?>(null)

    // Public StateFlow views (read-only exposure)
    val userProfileFlow: StateFlow<UserProfile?> = _profile
    val appConfigFlow: StateFlow<AppConfig> = _appConfig
    val blockedFlow: StateFlow<Boolean> = _blocked
    val withdrawStateFlow: StateFlow<CloudflareWalletPreviewState> = _withdrawPreview
    val homeStatsFlow: StateFlow<HomeStats> = _adStats
    val recentPointsFlow: StateFlow<List<CloudflareHistoryItem>> = _history
    val referralsFlow: StateFlow<CloudflareReferralsState> = _referrals
    val rankingFlow: StateFlow<CloudflareRankingState> = _ranking
    val rankingHistoryFlow: StateFlow<CloudflareRankingHistoryState> = _rankingHistory
    val achievementsFlow: StateFlow<CloudflareAchievementsState> = _achievements
    val avatarsStateFlow: StateFlow<AvatarsState> = _avatars
    val selectedAvatarIdFlow: StateFlow<String?> = _pendingAvatar
    val adWatchingFlow: StateFlow<Boolean> = _adWatching
    val homeStatsErrorFlow: StateFlow<String?> = _homeStatsError
    val phasePausedFlow: StateFlow<Boolean> = _phasePaused
    val referralErrorFlow: StateFlow<String?> = _referralError
    val loadingFlow: StateFlow<Boolean> = _loading
    val sessionErrorFlow: StateFlow<String?> = _sessionError
    val cryptoErrorFlow: StateFlow<String?> = _cryptoError
    val cryptoWithdrawStatusFlow: StateFlow<String?> = _cryptoWithdrawStatus
    val transactionsFlow: StateFlow<List<WithdrawalRequest>> = _transactions
    val needsUsernameFlow: StateFlow<Boolean> = _needsUsername
    val cryptoWithdrawErrorFlow: StateFlow<String?> = _cryptoWithdrawError
    val noticeMessageFlow: StateFlow<String?> = _noticeMessage
    val referralLoadingFlow: StateFlow<Boolean> = _referralLoading
    val infoMessageFlow: StateFlow<String?> = _infoMessage
    val cryptoPricesFlow: StateFlow<CryptoPricesState> = _cryptoPrices
    val cryptoChartFlow: StateFlow<CryptoChartState> = _cryptoChart
    val withdrawalsFlow: StateFlow<List<Any>> = _withdrawals
    val withdrawLoadingFlow: StateFlow<Boolean> = _withdrawLoading
    val withdrawResultFlow: StateFlow<String?> = _withdrawResult
    val gameStatsFlow: StateFlow<GameStats> = _gameStats
    val cryptoAssetsFlow: StateFlow<List<Any>> = _cryptoAssets
    val cryptoHistoryFlow: StateFlow<List<CryptoWithdrawalRequest>> = _cryptoHistory

    // ── States the loaders and jobs write, under the names they use ──
    val profileState: MutableStateFlow<UserProfile?> = _profile
    val appConfigState: MutableStateFlow<AppConfig> = _appConfig
    val blockedState: MutableStateFlow<Boolean> = _blocked
    val withdrawState: MutableStateFlow<CloudflareWalletPreviewState> = _withdrawPreview
    val adState: MutableStateFlow<HomeStats> = _adStats
    val historyState: MutableStateFlow<List<CloudflareHistoryItem>> = _history
    val referralState: MutableStateFlow<CloudflareReferralsState> = _referrals
    val rankingState: MutableStateFlow<CloudflareRankingState> = _ranking
    val rankingHistoryState: MutableStateFlow<CloudflareRankingHistoryState> = _rankingHistory
    val achievementsState: MutableStateFlow<CloudflareAchievementsState> = _achievements
    val avatarState: MutableStateFlow<AvatarsState> = _avatars
    val localStats: MutableStateFlow<GameStats> = _gameStats
    val bannerState: MutableStateFlow<String?> = _noticeMessage
    val messageState: MutableStateFlow<String?> = _infoMessage
    /**
     * withdrawalsState aliases _transactions, the list fetchWalletData fills, not _withdrawals.
     */
    val withdrawalsState: MutableStateFlow<List<WithdrawalRequest>> = _transactions
    val withdrawalsLoading: MutableStateFlow<Boolean> = _withdrawalsLoading
    val withdrawError: MutableStateFlow<String?> = _withdrawError
    val withdrawResult: MutableStateFlow<String?> = _withdrawResult
    /**
     * withdrawalMessage is _cryptoWithdrawStatus, the flow that cryptoWithdrawError exposes and
     * clearWithdrawalError clears.
     */
    val withdrawalMessage: MutableStateFlow<String?> = _cryptoWithdrawStatus
    val cryptoPricesState: MutableStateFlow<CryptoPricesState> = _cryptoPrices
    val cryptoChartState: MutableStateFlow<CryptoChartState> = _cryptoChart
    val cryptoWithdrawalsState: MutableStateFlow<List<CryptoWithdrawalRequest>> = _cryptoHistory
    val cryptoErrorState: MutableStateFlow<String?> = _cryptoError
    /**
     * From here on, each flow exists only under this one name and has no private backing field.
     */
    val cryptoLoadingState = MutableStateFlow(false)
    val payoutProfileState = MutableStateFlow<PayoutProfile?>(null)
    val payoutLoading = MutableStateFlow(false)
    val actionState = MutableStateFlow<ProfileActionState>(ProfileActionState.Idle)
    val celebrationMessage = MutableStateFlow<String?>(null)
    val shortMessage = MutableStateFlow<String?>(null)
    val actionBusy = MutableStateFlow(false)
    val dailyBonus = MutableStateFlow<CloudflareDailyBonus?>(null)
    val isLoadingDailyBonus = MutableStateFlow(false)
    val dailyBonusMessage = MutableStateFlow<String?>(null)
    val isClaimingDailyBonus = MutableStateFlow(false)
    val dailyBonusFeedback = MutableStateFlow<String?>(null)
    val loginError = MutableStateFlow<String?>(null)
    val loginSuccess = MutableStateFlow(false)

    // ── The same states under the names the screens read ──
    val profileView: StateFlow<UserProfile?> = _profile
    /**
     * Sign-in state is read straight from loginSuccess, which resetState sets back to false.
     */
    val isSignedIn: StateFlow<Boolean> = loginSuccess
    val blockedView: StateFlow<Boolean> = _blocked
    val pointsView: StateFlow<CloudflareWalletPreviewState> = _withdrawPreview
    /**
     * pointsView and withdrawView are two names for the same wallet preview flow.
     */
    val withdrawView: StateFlow<CloudflareWalletPreviewState> = _withdrawPreview

    // ── The notices screen: the user's history entries and the config's global message ──
    val notificationsView: StateFlow<List<CloudflareHistoryItem>> = _history
    /**
     * loadNotifications fills this with the config's global message, or with nothing when that
     * message is blank.
     */
    val globalNotificationsView = MutableStateFlow<List<String>>(emptyList())
    val notificationsLoadingView = MutableStateFlow(false)
    val notificationsErrorView = MutableStateFlow<String?>(null)
    val notificationsRefreshingView = MutableStateFlow(false)
    /** The unread notice texts; Home shows the first of them under the global message. */
    val unreadNoticesView = MutableStateFlow<List<String>>(emptyList())
    val cryptoPrices: StateFlow<CryptoPricesState> = _cryptoPrices
    val cryptoChart: StateFlow<CryptoChartState> = _cryptoChart
    val cryptoWithdrawals: StateFlow<List<CryptoWithdrawalRequest>> = _cryptoHistory
    val cryptoWithdrawSubmitting: StateFlow<Boolean> = _cryptoWithdrawLoading
    val cryptoWithdrawError: StateFlow<String?> = _cryptoWithdrawStatus
    /**
     * Returns an empty string when no profile is loaded or it has no email.
     */
    val currentEmail: String get() = _profile.value?.email.orEmpty()

    private var configJob: Job? = null

    companion object {
        /**
         * Joins the non-null parts with ": ", dropping a blank description. A title "Bonus",
         * description "" and points 5 give "Bonus: +5 pontos". Points -20 give "Bonus: -20
         * pontos", and zero counts as "+0 pontos". fetchWalletData and updateProfile build the
         * profile's history lines with it.
         */
        fun formatRankingEntry(item: CloudflareHistoryItem): String = listOfNotNull(
            item.title,
            item.description?.takeIf { it.isNotBlank() },
            item.points?.let { pts -> if (pts >= 0) "+$pts pontos" else "$pts pontos" }
        ).joinToString(": ")

        /**
         * Converts cents to reais, so 2550 becomes 25.5. The masked key is stored as pixKey.
         * pointsRefunded is true only when the status is exactly "rejected".
         */
        fun mapTransaction(item: CloudflareWithdrawalItem): WithdrawalRequest = WithdrawalRequest(
            id = item.id,
            fullName = item.fullName,
            pixKey = item.pixKeyMasked,
            amountRequested = item.amountCents / 100.0,
            pointsRequired = item.pointsRequired,
            status = item.status,
            createdAt = item.createdAt,
            pointsRefunded = item.status == "rejected"
        )

        /**
         * Static entry point that simply forwards to the instance's loadToken.
         */
        suspend fun loadToken(context: Context, repository: GameStatsRepository): String? =
            repository.loadToken(context)
    }

    /**
     * Kotlin runs property initializers and init blocks in textual order. Anything called from
     * here must not rely on properties declared further down, such as the ranking cache fields,
     * which still hold zero or false at this point. loadLocalStats runs synchronously on the
     * constructing thread.
     */
    init {
        scope.launch { registerFcm() }
        // Restore last-known local stats.
        loadLocalStats()
        refreshConfig()
    }

    // ── Reset / Clear ────────────────────────────────────────────────────

    fun resetState() {
        // Clears session data back to defaults on logout. It leaves _appConfig, _blocked,
        // _gameStats and the crypto prices and chart untouched, so config, the block flag and
        // locally saved game stats survive. _loading ends false, not at its initial true.
        _profile.value = null
        _transactions.value = emptyList()
        _cryptoAssets.value = emptyList()
        _cryptoHistory.value = emptyList()
        _history.value = emptyList()
        _withdrawPreview.value = CloudflareWalletPreviewState()
        _adStats.value = HomeStats()
        _config.value = null
        _referrals.value = CloudflareReferralsState()
        _ranking.value = CloudflareRankingState()
        _rankingHistory.value = CloudflareRankingHistoryState()
        _achievements.value = CloudflareAchievementsState()
        _avatars.value = AvatarsState()
        _pendingAvatar.value = null
        _adWatching.value = false
        _homeStatsError.value = null
        _phasePaused.value = false
        _referralError.value = null
        _loading.value = false
        _sessionError.value = null
        payoutProfileState.value = null
        actionState.value = ProfileActionState.Idle
        dailyBonus.value = null
        dailyBonusMessage.value = null
        dailyBonusFeedback.value = null
        celebrationMessage.value = null
        loginSuccess.value = false
    }

    // ── Global Ranking ───────────────────────────────────────────

    @Volatile
    var rankingLoading = false
    /**
     * loadGlobalRanking sets rankingLoading to true before launching GlobalRankingLoader and never
     * resets it itself. While it stays true, every non-forced load is skipped.
     * lastRankingLoadMillis is stamped when a load starts, not when it finishes.
     */
    @Volatile
    private var lastRankingLoadMillis = 0L
    /**
     * A ranking younger than 30 seconds is reused unless the caller forces a reload.
     */
    private val rankingCacheMillis = 30_000L

    /**
     * period defaults to the currently selected one. Because it comes before a required parameter,
     * callers that omit it must name forceRefresh.
     */
    fun loadGlobalRanking(period: String = _ranking.value.selectedPeriod, forceRefresh: Boolean) {
        val context = appContext ?: return
        // Unknown periods fall back to the monthly ranking
        val normalizedPeriod = when (period) {
            "daily", "weekly", "monthly" -> period
            else -> "monthly"
        }
        // Example: a load at 100000 ms and a call at 120000 ms give an elapsed 20000, below 30000.
        // If a ranking is held for the same period, the call returns early. A forced call skips
        // both checks, so two loaders may run at once.
        val now = System.currentTimeMillis()
        if (!forceRefresh) {
            if (rankingLoading) {
                Log.d("RANKING_DEBUG", "loadGlobalRanking skipped — já está carregando")
                return
            }
            val elapsed = now - lastRankingLoadMillis
            // The cache counts only while a ranking is present, so a load that left ranking null
            // does not block the next call within the window.
            if (elapsed < rankingCacheMillis && _ranking.value.ranking != null && _ranking.value.selectedPeriod == normalizedPeriod) {
                Log.d("RANKING_DEBUG", "loadGlobalRanking skipped — cache recente (${elapsed}ms atrás)")
                return
            }
        }
        Log.d("RANKING_DEBUG", "loadGlobalRanking INICIADO period=$normalizedPeriod force=$forceRefresh")
        rankingLoading = true
        lastRankingLoadMillis = now
        scope.launch { GlobalRankingLoader(this@GameStatsRepository, normalizedPeriod, context).load() }
    }

    // ── Wallet refresh ──────────────────────────────────────────

    fun refreshWallet(preferLocalFallback: Boolean) {
        // Despite its name, this overload loads achievements. With preferLocalFallback false it
        // returns while achievements are loading or already loaded. Passing true always starts a
        // new load.
        if (!preferLocalFallback && (_achievements.value.loading || _achievements.value.achievements != null)) return
        val context = appContext
        if (context == null) {
            // With no context, the load ends with a login error on the achievements state instead
            // of a request.
            _achievements.value = _achievements.value.copy(loading = false, error = "Faça login novamente.")
            return
        }
        scope.launch { loadAchievements(context, this@GameStatsRepository) }
    }

    // ── Withdrawal start ────────────────────────────────────────────

    fun startWithdrawal() {
        // Loads the wallet, history and withdrawals through fetchWalletData while _withdrawLoading
        // is true. The finally block clears the flag on success, failure and the early return for
        // a missing token. An exception whose message is null leaves the error null.
        val context = appContext
        if (context == null) { _withdrawError.value = "Faça login novamente."; return }
        _withdrawLoading.value = true
        _withdrawError.value = null
        scope.launch {
            try {
                val token = loadToken(context)
                if (token == null) {
                    _withdrawError.value = "Faça login novamente."
                    return@launch
                }
                fetchWalletData(token)
            } catch (e: Exception) {
                _withdrawError.value = e.message
            } finally {
                _withdrawLoading.value = false
            }
        }
    }

    // ── Local stats persistence ─────────────────────────────────────

    fun loadLocalStats() {
        // Uses the same file name and keys as saveGameStats. Missing keys read as zeros and an
        // empty game name.
        val ctx = appContext ?: return
        val prefs = ctx.getSharedPreferences("wm_game_stats", Context.MODE_PRIVATE)
        _gameStats.value = GameStats(
            trophiesTotal     = prefs.getInt("trophies_total", 0),
            highestPhase      = prefs.getInt("highest_phase", 0),
            phasesCompleted   = prefs.getInt("phases_completed", 0),
            bestGameName      = prefs.getString("best_game", "") ?: ""
        )
    }

    // ── Home Stats ──────────────────────────────────────────────────

    fun refreshHomeStats(force: Boolean) {
        val context = appContext ?: return
        // A non-forced refresh is skipped while home stats report loading. A forced one starts
        // another loader even if one is running.
        if (!force && _adStats.value.loading) return
        scope.launch { HomeStatsLoader(this@GameStatsRepository, context).load() }
    }

    // ── Referrals ───────────────────────────────────────────────────

    fun refreshReferrals() {
        // With no token it does nothing. A failed request only sets the message on the referral
        // state and keeps the referrals already held. A success also merges the data into the
        // profile.
        val context = appContext ?: return
        scope.launch {
            try {
                val token = loadToken(context) ?: return@launch
                val response = withContext(Dispatchers.IO) { CloudflareApiClient.getReferrals(token) }
                _referrals.value = _referrals.value.copy(referrals = response.referrals)
                applyReferralToProfile(response.referrals)
            } catch (e: Exception) {
                _referrals.value = _referrals.value.copy(message = e.message)
            }
        }
    }

    /**
     * Returns a ReferralApplyResult rather than throwing, apart from cancellation. A missing
     * context or token fails at once. A server error of 500 or above triggers a follow-up read to
     * see whether the code was applied anyway.
     */
    suspend fun applyReferralCode(code: String): ReferralApplyResult {
        val context = appContext
            ?: return ReferralApplyResult(false, "Não foi possível conectar ao servidor. Tente novamente.")
        val token = loadToken(context)
            ?: return ReferralApplyResult(false, "Não foi possível conectar ao servidor. Faça login novamente.")
        // On success the try returns directly. Any exception other than cancellation becomes the
        // value of failure, which the recovery and message logic below use.
        val failure = try {
            val response = CloudflareApiClient.applyReferralCode(code, token)
            val referrals = response.referrals
            // The server's recorded code wins. Otherwise the typed code is trimmed and
            // upper-cased, so " abc12 " becomes "ABC12".
            val applied = referrals.copy(
                usedReferralCode = referrals.usedReferralCode ?: code.trim().uppercase(Locale.US)
            )
            _referrals.value = CloudflareReferralsState(
                referrals = applied,
                message = response.message ?: "Código aplicado com sucesso."
            )
            applyReferralToProfile(applied)
            // A failed wallet refresh is only logged and does not turn the successful apply into a
            // failure.
            runCatching { fetchWalletData(token) }.exceptionOrNull()?.let {
                Log.w("CloudflareApi", "Optional financial refresh after referral apply failed safely. ${it.javaClass.simpleName}")
            }
            return ReferralApplyResult(true, response.message ?: "Código aplicado com sucesso.")
        } catch (e: Exception) {
            // Cancellation is rethrown so the caller's cancellation still propagates instead of
            // becoming a failure message.
            if (e is CancellationException) throw e
            e
        }

        Log.w("CloudflareApi", "Cloudflare referral apply failed safely. ${failure.javaClass.simpleName}")
        // On server errors the code may have been applied anyway; check the current referral state
        if (failure is ApiException && failure.code >= 500) {
            // For example a 502 followed by a read that shows hasUsedReferralCode counts as
            // success with the standard message. A 4xx error, or a read that shows no code used,
            // falls through to the failure message.
            try {
                val referrals = withContext(Dispatchers.IO) { CloudflareApiClient.getReferrals(token) }.referrals
                if (referrals.hasUsedReferralCode) {
                    val recovered = referrals.copy(
                        usedReferralCode = referrals.usedReferralCode ?: code.trim().uppercase(Locale.US)
                    )
                    _referrals.value = CloudflareReferralsState(
                        referrals = recovered,
                        message = "Código aplicado com sucesso."
                    )
                    applyReferralToProfile(recovered)
                    runCatching { fetchWalletData(token) }.exceptionOrNull()?.let {
                        Log.w("CloudflareApi", "Optional financial refresh after referral recovery failed safely. ${it.javaClass.simpleName}")
                    }
                    return ReferralApplyResult(true, "Código aplicado com sucesso.")
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Log.w("CloudflareApi", "Referral apply recovery GET failed safely. ${e.javaClass.simpleName}")
            }
        }

        // A non-blank ApiException message is shown as the server gave it. Any other failure gets
        // the generic connection message.
        val message = if (failure is ApiException && !failure.message.isBlank()) {
            failure.message
        } else {
            "Não foi possível conectar ao servidor. Tente novamente."
        }
        _referrals.value = _referrals.value.copy(loading = false, message = message)
        // The duplicate case is detected by an exact match on the server's message text.
        // refreshReferrals only launches a coroutine, so runCatching here can only catch errors
        // raised while launching.
        if (message == "Você já usou um código de convite.") {
            runCatching { refreshReferrals() }.exceptionOrNull()?.let {
                Log.w("CloudflareApi", "Cloudflare referrals reload after duplicate apply failed safely. ${it.javaClass.simpleName}")
            }
        }
        return ReferralApplyResult(false, message)
    }

    /**
     * Merges referral data into the loaded profile and does nothing when no profile is loaded. A
     * blank invite code keeps the profile's own code, and "has used a code" is true if either side
     * says so. Both referral counts always come from the referral data.
     */
    fun applyReferralToProfile(referral: CloudflareReferrals) {
        val profile = _profile.value ?: return
        val inviteCode = if (referral.inviteCode.isBlank()) profile.referralCode else referral.inviteCode
        val usedCode   = referral.hasUsedReferralCode || profile.hasUsedReferralCode
        val byUid      = referral.referredByUid ?: profile.referredByUid
        val byCode     = referral.usedReferralCode ?: profile.referredByCode
        _profile.value = profile.copy(
            referralCode         = inviteCode,
            referredByUid        = byUid,
            referredByCode       = byCode,
            hasUsedReferralCode  = usedCode,
            totalReferralCount   = referral.totalInvited,
            validReferralCount   = referral.validInvited
        )
    }

    /**
     * A blank stored token is treated the same as having none, so callers only need a null check.
     */
    suspend fun loadToken(context: Context): String? {
        val token = CloudflareApiClient.getAuthToken(context)
        if (token.isNullOrBlank()) { return null }
        return token
    }

    /**
     * Returns false when there is no context or no token. Only a thrown exception also sets the
     * session error.
     */
    suspend fun ensureRewardSession(): Boolean {
        return try {
            val context = appContext ?: return false
            loadToken(context) != null
        } catch (e: Exception) {
            Log.w("CloudflareApi", "Cloudflare reward session check failed safely. ${e.javaClass.simpleName}")
            _sessionError.value = "Não foi possível conectar ao servidor. Faça login novamente."
            false
        }
    }

    // ── Minigame reward ──────────────────────────────────────────────────

    suspend fun claimMinigameReward(
        gameName: String,
        phase: Int,
        trophies: Int,
        score: Int,
        durationSeconds: Int,
        sessionId: String
    ): MinigameClaimResult {
        // Every failure path returns ok = false with a user message rather than throwing. Local
        // and ranking state change only after the server reports ok.
        val context = appContext
            ?: return MinigameClaimResult(ok = false, message = "Falha de conexão ao salvar recompensa.")
        // A failure while loading the token is treated as having no token.
        val token = runCatching { loadToken(context) }.getOrNull()
        if (token == null || token.isBlank()) {
            Log.d("GameStats", "claimMinigameReward: sem token, recompensa não sincronizada")
            return MinigameClaimResult(
                ok = false,
                message = "Usuário sem sessão. Faça login novamente.",
                technicalMessage = "missing_cloudflare_token"
            )
        }
        // If the call takes longer than 15 seconds, withTimeoutOrNull yields null and the timeout
        // result is returned. An ApiException with code 409 and message "dup" becomes the message
        // "Erro 409: dup".
        val result = try {
            withTimeoutOrNull(15_000L) {
                CloudflareApiClient.claimMinigameReward(gameName, phase, trophies, score, durationSeconds, sessionId, token)
            } ?: return MinigameClaimResult(
                ok = false,
                message = "Tempo esgotado ao salvar recompensa. Tente novamente.",
                technicalMessage = "claim_timeout"
            )
        } catch (e: ApiException) {
            Log.e("GAME_CLAIM", "claim failed status=${e.code}: ${e.message}")
            return MinigameClaimResult(false, e.code, "Erro ${e.code}: ${e.message}", e.message)
        } catch (e: Exception) {
            Log.e("GAME_CLAIM", "claim failed", e)
            return MinigameClaimResult(
                ok = false,
                message = "Falha de conexão ao salvar recompensa.",
                technicalMessage = e.message
            )
        }

        val credited = result.credited
        val duplicated = result.duplicated
        Log.d("GAME_CLAIM", "claim success credited=$credited duplicated=$duplicated")
        val ok = result.ok
        Log.d("GameStats", "claimMinigameReward: ok=$ok credited=$credited dup=$duplicated")
        if (!ok) {
            return MinigameClaimResult(ok = false, message = "Não foi possível salvar sua recompensa. Tente novamente.")
        }

        // A balance of zero or less is not applied. The profile and the wallet preview are each
        // updated only if already loaded, so a balance of 1200 sets both to 1200.
        if (result.walletBalance > 0) {
            val profile = _profile.value
            if (profile != null) {
                _profile.value = profile.copy(points = result.walletBalance.toLong())
            }
            val wallet = _withdrawPreview.value.wallet
            if (wallet != null) {
                _withdrawPreview.value = _withdrawPreview.value.copy(
                    wallet = wallet.copy(pointsBalance = result.walletBalance)
                )
            }
        }

        val serverStats = result.gameStats
        // Server stats replace the local ones outright, unlike the max merge in updateProfile, but
        // only when trophies or completed phases are positive. A blank best-game name falls back
        // to the game just played.
        if (serverStats.gameTrophiesTotal > 0 || serverStats.totalGamePhasesCompleted > 0) {
            val stats = GameStats(
                serverStats.gameTrophiesTotal,
                serverStats.highestGamePhase,
                serverStats.totalGamePhasesCompleted,
                if (serverStats.bestGameName.isBlank()) gameName else serverStats.bestGameName
            )
            _gameStats.value = stats
            saveGameStats(stats)
            Log.d("GameStats", "claimMinigameReward: gameStats atualizado do servidor total=${serverStats.gameTrophiesTotal}")
        }

        // A duplicate claim also forces ranking and home stats to reload, so the screens match the
        // server even when nothing new was credited.
        if (credited || duplicated) {
            loadGlobalRanking(forceRefresh = true)
            refreshHomeStats(true)
        }

        // The sync runs only for newly credited claims with a non-blank uid, and it runs after
        // this function has already returned.
        if (credited) {
            val uid = _profile.value?.uid
            if (uid != null && !uid.isBlank()) {
                scope.launch {
                    syncGameClaimCoroutine(uid, gameName, sessionId, durationSeconds, phase, trophies)
                }
            }
        }
        return MinigameClaimResult(ok = true)
    }

    // ── Ad Reward ────────────────────────────────────────────────────────

    suspend fun creditAdReward(): AdWatchRewardResult {
        val context = appContext ?: return AdWatchRewardResult()
        // A fresh random event id is made for each call.
        val eventId = UUID.randomUUID().toString()
        val token = loadToken(context)
        if (token == null) {
            _sessionError.value = "Não foi possível conectar ao servidor. Faça login novamente."
            return AdWatchRewardResult()
        }
        val result = try {
            Log.i("CloudflareApi", "Ad reward credit started")
            CloudflareApiClient.creditTestAdReward(eventId, "test-rewarded", token)
        } catch (e: ApiException) {
            Log.w("CloudflareApi", "Cloudflare ad credit failed safely. ${e.javaClass.simpleName}")
            // A 401 also deletes the stored token, so later calls see no session until the user
            // logs in again.
            if (e.code == 401) {
                CloudflareApiClient.clearAuthToken(context)
                _sessionError.value = "Sessão expirada. Faça login novamente."
            }
            return AdWatchRewardResult()
        } catch (e: Exception) {
            Log.w("CloudflareApi", "Cloudflare ad credit failed safely. ${e.javaClass.simpleName}")
            return AdWatchRewardResult()
        }
        Log.i("CloudflareApi", "Ad reward credit success")

        if (result.rewardPaid || result.credited) {
            val profile = _profile.value
            if (profile != null) {
                val paid = result.rewardPaid
                // The server's counts are preferred. Otherwise a paid reward adds 1 ad and
                // points to the local values.
                val adsWatched = result.totalAdsWatched ?: (profile.totalAdsWatched + if (paid) 1L else 0L)
                val points = result.balanceAfter?.toLong()
                    ?: (profile.points + if (paid) result.points else 0)
                // Example without server counts: 100 points, 19 ads, a paid reward of 10 gives 110
                // points, 20 ads and chestProgress 0.
                _profile.value = profile.copy(
                    points = points,
                    totalAdsWatched = adsWatched,
                    // Progress inside the current 20-ad cycle
                    chestProgress = (adsWatched % 20).toInt()
                )
            }
        }

        // Each post-reward refresh has its own runCatching, so one failing does not stop the rest.
        // The order matters: updateProfile takes points from any wallet already held, and
        // fetchWalletData then overwrites them with the fresh balance.
        runCatching {
            val me = CloudflareApiClient.getMe(token)
            if (me != null) {
                updateProfile(me)
            }
        }.exceptionOrNull()?.let {
            Log.w("CloudflareApi", "Optional /api/me refresh after ad failed safely. ${it.javaClass.simpleName}")
        }
        runCatching { fetchWalletData(token) }.exceptionOrNull()?.let {
            Log.w("CloudflareApi", "Post-ad wallet refresh failed safely. ${it.javaClass.simpleName}")
        }
        // refreshReferrals and refreshHomeStats only launch work, so these guards cover only the
        // launch itself.
        runCatching { refreshReferrals() }.exceptionOrNull()?.let {
            Log.w("CloudflareApi", "Post-ad referrals refresh failed safely. ${it.javaClass.simpleName}")
        }
        runCatching { refreshHomeStats(true) }.exceptionOrNull()?.let {
            Log.w("CloudflareApi", "Post-ad home stats refresh failed safely. ${it.javaClass.simpleName}")
        }

        // Only a paid reward yields a filled result. A credited but unpaid reward returns an empty
        // result even though the profile may have been updated above. A missing server ad count
        // reports 0.
        return when {
            result.rewardPaid -> AdWatchRewardResult(
                pointsGained = result.points.toLong(),
                totalAdsWatched = result.totalAdsWatched ?: 0L,
                rewardPaid = result.rewardPaid,
                credited = true,
                reward = result.reward
            )
            else -> AdWatchRewardResult()
        }
    }

    // ── Wallet ───────────────────────────────────────────────────────────

    suspend fun fetchWalletData(token: String) {
        // The three requests run one after another, and any exception propagates to the caller. No
        // state is written unless all three succeed.
        val walletState   = withContext(Dispatchers.IO) { CloudflareApiClient.getWallet(token) }
        val historyResult = CloudflareApiClient.getHistory(50, 0, token)
        val withdrawItems = withContext(Dispatchers.IO) { CloudflareApiClient.getWithdrawals(null, 30, 0, token) }

        val w = walletState.wallet
        // The preview is marked loaded exactly when a wallet came back, and its error is cleared.
        _withdrawPreview.value = CloudflareWalletPreviewState(w, w != null, null)
        _history.value         = historyResult.items
        _transactions.value    = withdrawItems.items.map { mapTransaction(it) }
        _config.value          = null

        val currentUser = _profile.value
        // The profile's points and history lines are replaced only when both a profile and a
        // wallet are present.
        if (currentUser != null && w != null) {
            _profile.value = currentUser.copy(
                points = w.pointsBalance.toLong(),
                history = historyResult.items.map { formatRankingEntry(it) }
            )
        }
    }

    // ── FCM ──────────────────────────────────────────────────────────────

    fun registerFcm() {
        // Registration runs only when a session token is stored. Any exception is logged and
        // dropped.
        val context = appContext ?: run { Log.w("FCM", "FCM: appContext nulo — abortando registro"); return }
        scope.launch {
            try {
                loadToken(context) ?: return@launch
                PushTokenRegistration2(context, this@GameStatsRepository).run()
            } catch (e: Exception) {
                Log.w("FCM", "FCM: ${e.javaClass.simpleName}")
            }
        }
    }

    // ── Local state mutators ─────────────────────────────────────────────

    fun saveGameStats(stats: GameStats) {
        val ctx = appContext ?: return
        // apply() saves in the background without blocking. The keys must stay identical to those
        // read in loadLocalStats.
        ctx.getSharedPreferences("wm_game_stats", Context.MODE_PRIVATE).edit().apply {
            putInt("trophies_total",     stats.trophiesTotal)
            putInt("highest_phase",      stats.highestPhase)
            putInt("phases_completed",   stats.phasesCompleted)
            putString("best_game",       stats.bestGameName)
            apply()
        }
    }

    fun updateProfile(user: CloudflareUser) {
        // Rebuilds the whole profile from the server user, merging in local values. A field that
        // the server omits keeps the local value, and referral data comes first from the referral
        // state, then from the current profile.
        val current = _profile.value
        // The ad count never goes down: a local 30 and a server 25 give 30.
        val adsWatched = max(current?.totalAdsWatched ?: 0L, user.totalAdsWatched)
        val email = user.email
        val photoUrl = user.googleAvatarUrl ?: current?.googleAvatarUrl
        val avatarUrl = user.avatarId ?: current?.avatarId
        val wallet = _withdrawPreview.value.wallet
        // The wallet preview's balance wins over the user record, so a wallet balance of 300
        // against a user balance of 250 gives 300.
        val points = (wallet?.pointsBalance ?: user.pointsBalance).toLong()
        val recentPoints = _history.value.map { formatRankingEntry(it) }
        // Progress inside the 20-ad cycle, so 45 ads give 5.
        val adsCycleProgress = (adsWatched % 20).toInt()
        val referralCode = user.inviteCode ?: current?.referralCode
        val referrals = _referrals.value.referrals
        val totalReferrals = referrals?.totalInvited ?: current?.totalReferralCount ?: 0L
        val validReferrals = referrals?.validInvited ?: current?.validReferralCount ?: 0L
        val hasUsedCode = referrals?.hasUsedReferralCode ?: current?.hasUsedReferralCode ?: false
        val referredByUid = referrals?.referredByUid ?: current?.referredByUid
        val referredByCode = referrals?.usedReferralCode ?: current?.referredByCode
        _profile.value = UserProfile(
            uid = user.uid,
            email = email,
            displayName = user.displayName,
            googleAvatarUrl = photoUrl,
            avatarId = avatarUrl,
            points = points,
            history = recentPoints,
            blocked = user.blocked,
            totalAdsWatched = adsWatched,
            chestProgress = adsCycleProgress,
            referralCode = referralCode,
            referredByUid = referredByUid,
            referredByCode = referredByCode,
            hasUsedReferralCode = hasUsedCode,
            totalReferralCount = totalReferrals,
            validReferralCount = validReferrals
        )

        // Server stats only ever raise the local values
        val stats = _gameStats.value
        // Each value is the larger of local and server, so a local 12 trophies against a server 8
        // keeps 12. The best game comes from the server when it is non-null and otherwise stays
        // local. Stats are saved only when the merge changed something.
        if (user.gameTrophiesTotal > 0 || user.highestGamePhase > 0 || user.totalGamePhasesCompleted > 0) {
            val trophiesTotal = max(stats.trophiesTotal, user.gameTrophiesTotal)
            val highestPhase = max(stats.highestPhase, user.highestGamePhase)
            val phasesCompleted = max(stats.phasesCompleted, user.totalGamePhasesCompleted)
            val bestGameName = user.bestGameName ?: stats.bestGameName.let { if (it.isBlank()) "" else it }
            val merged = GameStats(trophiesTotal, highestPhase, phasesCompleted, bestGameName)
            if (merged != stats) {
                _gameStats.value = merged
                saveGameStats(merged)
                Log.d("GameStats", "updateProfile: merged server stats trophies=$trophiesTotal")
            }
        }
    }

    // ── Session state setters (CloudflareSessionStarter) ──

    fun setSessionLoading(loading: Boolean) { _loading.value = loading }
    fun setSessionError(error: String?) { _sessionError.value = error }
    fun setProfileState(profile: UserProfile?) { _profile.value = profile }
    fun setRankingState(state: CloudflareRankingState) { _ranking.value = state }
    fun setHistoryState(history: List<CloudflareHistoryItem>) { _history.value = history }
    fun setWithdrawState(state: CloudflareWalletPreviewState) { _withdrawPreview.value = state }

    // ── Actions the screens call; each runs the loader or job that holds its body ──

    /** Restarts the config and block polling, which first fetches at once. */
    fun refreshConfig() {
        // The previous config loader is cancelled before a new one starts, so repeated calls leave
        // only one running.
        configJob?.cancel()
        configJob = scope.launch { AppConfigLoader(this@GameStatsRepository).run() }
    }

    fun refreshProfile() {
        val context = appContext ?: return
        scope.launch { refreshProfileDetails(context) }
    }

    /**
     * The return inside runCatching leaves the function when there is no token. Any exception is
     * logged and dropped, and avatars load only after the getMe step.
     */
    suspend fun refreshProfileDetails(context: Context) {
        runCatching {
            val token = loadToken(context) ?: return
            CloudflareApiClient.getMe(token)?.let { updateProfile(it) }
            loadAvatars(context, this@GameStatsRepository)
        }.onFailure { Log.w("CloudflareApi", "Profile refresh failed safely. ${it.javaClass.simpleName}") }
    }

    /** Loads the notices: the global message from the config held, then the history entries. */
    suspend fun loadNotifications() {
        // The global message is read from whatever config is held now, so it can be stale or empty
        // before the config loader finishes. refreshHistory catches its own errors, so the loading
        // flag is cleared afterwards.
        notificationsLoadingView.value = true
        globalNotificationsView.value = listOf(_appConfig.value.globalMessage).filter { it.isNotBlank() }
        refreshHistory()
        notificationsLoadingView.value = false
    }

    suspend fun refreshHistory() {
        val context = appContext ?: return
        runCatching {
            // The history is replaced only when the request succeeds. A missing token or a failure
            // keeps the old list.
            val token = loadToken(context) ?: return
            _history.value = CloudflareApiClient.getHistory(50, 0, token).items
        }.onFailure { Log.w("CloudflareApi", "History refresh failed safely. ${it.javaClass.simpleName}") }
    }

    /** The wallet, points history and withdrawals; refreshWallet(Boolean) reloads achievements. */
    fun refreshWallet() {
        // This overload runs the financial refresh job. The Boolean overload above loads
        // achievements.
        val context = appContext ?: return
        scope.launch { cloudflareFinancialRefreshJob(this@GameStatsRepository, context) }
    }

    /**
     * loadRanking switches to the given period without forcing. reloadRanking keeps the selected
     * period and passes force through.
     */
    fun loadRanking(period: String) = loadGlobalRanking(period, forceRefresh = false)

    fun reloadRanking(force: Boolean) = loadGlobalRanking(forceRefresh = force)

    fun loadDailyBonus() {
        val context = appContext ?: return
        scope.launch { DailyBonusLoader(this@GameStatsRepository, context).load() }
    }

    fun claimDailyBonus() {
        val context = appContext ?: return
        // A claim is not started while isClaimingDailyBonus is true, which prevents a second tap
        // from starting another claim.
        if (isClaimingDailyBonus.value) return
        scope.launch { claimDailyBonusCoroutine(context) }
    }

    fun clearDailyBonusFeedback() { dailyBonusFeedback.value = null }

    /** An achievement counts as complete once the server marks it unlocked. */
    fun claimTaskReward(achievementId: String) {
        // Worked out once from the current state. It is false when achievements are not loaded or
        // the id is not among them.
        val completed = _achievements.value.achievements?.items?.firstOrNull { it.id == achievementId }?.unlocked == true
        scope.launch { AchievementClaimAction(this@GameStatsRepository, completed, achievementId).run() }
    }

    fun updatePlayerName(name: String, onSuccess: (String) -> Unit, onError: (String) -> Unit) =
        NameUpdateAction(this)(name, onSuccess, onError)

    suspend fun loadPayoutProfile() = PayoutProfileLoader(this).load()

    fun bindPixAndRequestWithdrawal(payoutKey: String, keyType: String) {
        // A Pix setup passes only the key and its type and leaves the three crypto addresses null.
        // startWithdrawal is handed over as the step to run afterwards.
        scope.launch { SetupPayoutProfileCoroutine(this@GameStatsRepository, payoutKey, keyType, null, null, null, ::startWithdrawal)() }
    }

    /** email is not sent: the payout profile holds only the key and the addresses. */
    fun bindCryptoAndRequestWithdrawal(bep20Address: String, ethAddress: String, btcAddress: String, email: String) {
        // The addresses are passed in the order btc, eth, bep20, which differs from this method's
        // own parameter order.
        scope.launch { SetupPayoutProfileCoroutine(this@GameStatsRepository, null, null, btcAddress, ethAddress, bep20Address, ::startWithdrawal)() }
    }

    /** Prices, chart and wallet as the crypto screen opens, and its withdrawal history. */
    fun refreshCryptoPrices(symbol: String, days: Int) {
        // Prices, chart and withdrawal history load concurrently. startWithdrawal runs even
        // without a context and then only sets its login error. Without a context the withdrawal
        // history is not loaded.
        scope.launch { loadCryptoPrices(this@GameStatsRepository) }
        scope.launch { loadCryptoChart(symbol, days) }
        startWithdrawal()
        val context = appContext ?: return
        scope.launch { loadCryptoWithdrawalRequests(context, this@GameStatsRepository) }
    }

    suspend fun loadCryptoChart(asset: String, days: Int) = loadCryptoChart(this, asset, days)

    /**
     * The estimate is sent with up to 8 decimals and the price of the shown quote truncated to
     * whole reais, e.g. 0.00012000 as "0.00012" and 5432.99 as "5432".
     */
    fun requestCryptoWithdrawal(amountBRL: Double, currency: String, network: String, address: String, quantity: Double) {
        // Example: a quantity of 0.5 formats as "0.50000000" and is trimmed to "0.5", while 3
        // becomes "3". Zero or a negative quantity gives an empty estimate. A currency with no
        // price gives "0".
        val estimate = if (quantity > 0) String.format(Locale.US, "%.8f", quantity).trimEnd('0').trimEnd('.') else ""
        val priceBrl = (_cryptoPrices.value.prices[currency]?.brl ?: 0.0).toLong().toString()
        scope.launch {
            // The loading flag is set inside the coroutine, and finally clears it even when the
            // request throws.
            _cryptoWithdrawLoading.value = true
            try {
                CloudflareCryptoWithdrawal(this@GameStatsRepository, currency, network, address.trim(), amountBRL, estimate, priceBrl)
                    .requestCryptoWithdrawal()
            } finally {
                _cryptoWithdrawLoading.value = false
            }
        }
    }

    fun clearWithdrawalError() { _cryptoWithdrawStatus.value = null }

    suspend fun registerPendingFcmToken(token: String, authToken: String, context: Context) =
        PendingPushTokenRegistration(token, authToken, context, this)()

    /** Deletes the push token while the session still holds, logs out on the server, then resets. */
    fun logout(): Job {
        refreshJob?.cancel()
        // resetState runs after the context-bound logout steps, and it also runs when appContext
        // is null. The returned Job lets a caller wait for logout to finish.
        return scope.launch {
            appContext?.let { context ->
                FcmDeleteOnLogoutCoroutine(context, this@GameStatsRepository)
                contextSetupJob(context)
            }
            resetState()
        }
    }
}
