/*
 * Each test starts a fresh LocalBackend and signs in through signIn(). That helper builds the
 * repository, starts its session with syncAuthState and waits for loadingFlow to clear. Actions
 * run on repo.scope and post their results to the main looper, so checks go through await and
 * awaitThat, which idle the looper and poll until a condition holds or 15 seconds pass. Points
 * come from breakout game claims, and the copies synced to the admin side are read back with
 * adminEvent. Where a test needs maintenance, a blocked user or an earlier device report, it
 * changes backend state directly.
 */
package com.pelranex.watchmoney

import android.content.Context
import android.os.Looper
import android.provider.Settings
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import java.util.Base64
import java.util.UUID
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import localbackend.LocalBackend
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.AndroidHttp

/**
 * Drives the repository's actions as the app runs them, against the local backend: each action
 * goes through the repository built from the app's context and is checked on the flows the
 * screens read.
 */
@RunWith(RobolectricTestRunner::class)
class GameStatsRepositoryTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var backend: LocalBackend
    private lateinit var repo: GameStatsRepository

    @Before
    fun setUp() {
        AndroidHttp.install()
        backend = LocalBackend().start()
        backend.pointAppHere()
    }

    @After
    fun tearDown() {
        // repo is set only once a test signs in or builds one, so the check avoids reading an
        // uninitialized lateinit. Cancelling its scope stops work still pending after the test.
        if (::repo.isInitialized) repo.scope.cancel()
        backend.stop()
    }

    /** Signs in as the login screen does (Google session, token saved), then starts the app's session. */
    private fun signIn(email: String = "ana@example.com"): UserProfile {
        val payload = JSONObject().put("sub", "sub-$email").put("email", email).put("name", "Ana").toString()
        // The header and signature parts are plain placeholders; only the base64url middle part
        // carries the account data.
        val idToken = "h." + Base64.getUrlEncoder().withoutPadding().encodeToString(payload.toByteArray()) + ".s"
        val session = runBlocking { CloudflareApiClient.createSessionFromGoogleIdToken(idToken) }
        CloudflareApiClient.saveAuthToken(context, session.token)
        repo = GameStatsRepository(context)
        // Passing a true auth state starts the session load. signIn waits for that load to finish
        // before it reads profileView.
        syncAuthState(repo, mutableStateOf(true))
        await(repo.loadingFlow) { !it }
        return repo.profileView.value!!
    }

    /** Runs the main thread's queued work until [done] holds; network replies arrive meanwhile. */
    private fun <T> await(flow: StateFlow<T>, done: (T) -> Boolean): T {
        awaitThat { done(flow.value) }
        return flow.value
    }

    private fun awaitThat(done: () -> Boolean) {
        // Each pass idles the looper before checking, so a result that is already posted is seen
        // without sleeping. After 15 s the loop throws instead of hanging.
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(5)
        }
    }

    /** Earns points and phases through the breakout game's claim, as its screen reports a run. */
    private fun playBreakout(points: Int, phases: Int, highestPhase: Int = 3): MinigameClaimResult {
        var result: MinigameClaimResult? = null
        val runId = UUID.randomUUID().toString()
        // A fresh runId on each call keeps every run a separate claim. A reused id credits nothing
        // more, as gameClaimUpdatesStatsOnceAndSyncsIt checks.
        RewardTaskLauncher(repo.scope, repo, 2)(runId, points, 4, highestPhase, phases, { r: Any? -> result = r as MinigameClaimResult })
        // A credited claim also reloads the ranking; it is waited for so later loads are not skipped.
        awaitThat { result != null && !repo.rankingLoading }
        return result!!
    }

    /** The shadow copy the admin API or the admin worker received on this path. */
    private fun adminEvent(path: String): String {
        awaitThat { backend.adminEvents().any { it.startsWith("POST $path ") } }
        // single() also fails if the same path was synced more than once.
        return backend.adminEvents().single { it.startsWith("POST $path ") }
    }

    @Test
    fun sessionStartFillsTheStatesAndLogoutEndsIt() {
        val profile = signIn()
        assertEquals(backend.uidOf("ana@example.com"), profile.uid)
        assertEquals("ana@example.com", repo.currentEmail)
        assertTrue(await(repo.pointsView) { it.connected }.wallet != null)
        assertTrue(repo.isSignedIn.value)
        assertNull(repo.sessionErrorFlow.value)
        // Referral and payout states are awaited because they may still be loading when signIn
        // returns.
        await(repo.referralState) { it.referrals != null }
        assertFalse(await(repo.payoutProfileState) { it != null }!!.locked)
        assertTrue(adminEvent("/api/app/users/upsert").contains(profile.uid))

        repo.refreshWallet(false)
        await(repo.achievementsFlow) { it.achievements != null }

        val token = CloudflareApiClient.getAuthToken(context)!!
        // After logout the screen states and the stored token are empty, and the old token's 401
        // shows that the server session was revoked too.
        repo.logout()
        await(repo.profileView) { it == null }
        assertNull(repo.achievementsFlow.value.achievements)
        assertFalse(repo.isSignedIn.value)
        assertNull(CloudflareApiClient.getAuthToken(context))
        val revoked = runCatching { runBlocking { CloudflareApiClient.getMe(token) } }.exceptionOrNull()
        assertEquals(401, (revoked as ApiException).code)
    }

    @Test
    fun aLogoutWhileTheSessionStillLoadsEndsIt() {
        signIn()
        syncAuthState(repo, mutableStateOf(true))
        // refreshJob is the job the second syncAuthState started; the test keeps it so it can wait
        // for it after logout.
        val start = repo.refreshJob!!
        // The start runs until it waits on the wallet request.
        while (!repo.loadingFlow.value) shadowOf(Looper.getMainLooper()).runOneTask()
        val logout = repo.logout()
        awaitThat { start.isCompleted && logout.isCompleted }

        // Once both jobs are done, the start must not have written a profile or notice back after
        // logout cleared them.
        assertNull(repo.profileView.value)
        assertNull(repo.noticeMessageFlow.value)
    }

    @Test
    fun sessionStartSendsTheDeviceSignalsAndASharedDeviceIsFlagged() {
        // A fixed ANDROID_ID makes both accounts report the same device.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // Another account already reported this device.
        val payload = JSONObject().put("sub", "sub-bia").put("email", "bia@example.com").toString()
        val idToken = "h." + Base64.getUrlEncoder().withoutPadding().encodeToString(payload.toByteArray()) + ".s"
        val other = runBlocking { CloudflareApiClient.createSessionFromGoogleIdToken(idToken) }
        val otherRepo = GameStatsRepository(context)
        // The other account sends its device signals with its own token before this account signs
        // in.
        runBlocking { GameOverCardPrimaryLambda(context, other.token, otherRepo).sendDeviceSignals() }
        otherRepo.scope.cancel()

        signIn()
        val flagged = await(repo.profileView) { it?.duplicateDeviceDetected == true }!!
        // The second account on the device gets duplicateDeviceDetected and the antiFraudStatus
        // value suspicious.
        assertEquals("suspicious", flagged.antiFraudStatus)
    }

    @Test
    fun aRefusedTokenEndsTheSessionStartWithAnError() {
        // A token the backend never issued makes the start fail. The repository reports the
        // connection message rather than a 401 text, and it deletes the stored token.
        CloudflareApiClient.saveAuthToken(context, "stale")
        repo = GameStatsRepository(context)
        syncAuthState(repo, mutableStateOf(true))
        assertEquals("Não foi possível conectar ao servidor. Tente novamente.", await(repo.sessionErrorFlow) { it != null })
        assertNull(repo.profileView.value)
        assertNull(CloudflareApiClient.getAuthToken(context))
    }

    @Test
    fun dailyBonusLoadsClaimsOnceAndSyncsTheClaim() {
        val uid = signIn().uid
        repo.loadDailyBonus()
        assertTrue(await(repo.dailyBonus) { it != null }!!.canClaim)

        repo.claimDailyBonus()
        assertEquals("Você ganhou 50 pontos no bônus diário.", await(repo.dailyBonusFeedback) { it != null })
        assertEquals(50L, await(repo.profileView) { it?.points == 50L }!!.points)
        assertTrue(repo.dailyBonus.value!!.claimedToday)
        assertTrue(adminEvent("/api/app/daily-bonus/claim").contains(uid))

        // The test waits for the claim to end and clears the feedback first, so await sees the
        // second claim's message and not the first one still set.
        await(repo.isClaimingDailyBonus) { !it }
        repo.clearDailyBonusFeedback()
        repo.claimDailyBonus()
        assertEquals("Bônus já resgatado hoje. Volte amanhã.", await(repo.dailyBonusFeedback) { it != null })
    }

    @Test
    fun gameClaimUpdatesStatsOnceAndSyncsIt() {
        val uid = signIn().uid
        val runId = "run-1"
        var result: MinigameClaimResult? = null
        // A claim with 120 points and the values 4, 6 and 5 sets gameStatsFlow to GameStats(4, 6,
        // 5, ...) and credits 120 points.
        RewardTaskLauncher(repo.scope, repo, 2)(runId, 120, 4, 6, 5, { r: Any? -> result = r as MinigameClaimResult })
        awaitThat { result != null }
        assertTrue(result!!.ok)
        assertEquals(GameStats(4, 6, 5, "Quebra-Blocos Dourado"), repo.gameStatsFlow.value)
        assertEquals(120L, await(repo.profileView) { it?.points == 120L }!!.points)
        assertTrue(adminEvent("/api/app/games/claim").contains(uid))

        result = null
        // With the same runId the call still reports ok, but the backend balance stays at 120, so
        // the claim is applied only once.
        RewardTaskLauncher(repo.scope, repo, 2)(runId, 120, 4, 6, 5, { r: Any? -> result = r as MinigameClaimResult })
        awaitThat { result != null }
        assertTrue(result!!.ok)
        assertEquals(120L, backend.pointsOf(uid))
        // A new repository reads the stats the claim saved.
        val restarted = GameStatsRepository(context)
        assertEquals(GameStats(4, 6, 5, "Quebra-Blocos Dourado"), restarted.localStats.value)
        restarted.scope.cancel()
    }

    @Test
    fun achievementClaimNeedsAnUnlockedAchievementThenPays() {
        signIn()
        // No phases have been played yet, so the achievement is locked and the claim is refused
        // through celebrationMessage.
        repo.claimTaskReward("phases_1000")
        assertEquals("Complete a conquista antes de resgatar.", await(repo.celebrationMessage) { it != null })

        // 1000 phases with no points unlock the achievement. The wallet refresh then reloads
        // achievements, and the claim pays 1000 points.
        playBreakout(points = 0, phases = 1000)
        repo.refreshWallet(true)
        await(repo.achievementsFlow) { it.achievements?.achievementsUnlocked == true }
        repo.claimTaskReward("phases_1000")
        // The await filters on the success prefix because celebrationMessage may still hold the
        // earlier refusal.
        assertEquals("Você ganhou 1000 pontos com \"Mil fases\".", await(repo.celebrationMessage) { it?.startsWith("Você") == true })
        assertEquals(1000L, await(repo.profileView) { it?.points == 1000L }!!.points)
        await(repo.achievementsFlow) { s -> s.achievements!!.items.single { it.id == "phases_1000" }.claimed }
        await(repo.actionBusy) { !it }
        assertTrue(adminEvent("/claim/achievement").contains("phases_1000"))
    }

    @Test
    fun rankingLoadsByPeriodAndANameChangeRenamesTheRow() {
        val uid = signIn().uid
        playBreakout(points = 300, phases = 2)
        repo.loadRanking("weekly")
        val ranking = await(repo.rankingFlow) { it.ranking != null && !it.loading }
        assertEquals("weekly", ranking.selectedPeriod)
        // After one scored run, the weekly ranking holds only this user.
        assertEquals(uid, ranking.ranking!!.items.single().uid)
        assertFalse(repo.rankingLoading)

        var renamed: String? = null
        var error: String? = null
        // A one-character name breaks the 2-to-30 rule and goes to the error callback. A valid
        // name updates the profile and renames the existing ranking row.
        repo.updatePlayerName("A", { renamed = it }, { error = it })
        awaitThat { error != null }
        assertEquals("O nome deve ter entre 2 e 30 caracteres.", error)

        repo.updatePlayerName("Ana Maria", { renamed = it }, { error = it })
        await(repo.profileView) { it?.displayName == "Ana Maria" }
        assertEquals("Ana Maria", renamed)
        assertEquals("Ana Maria", repo.rankingFlow.value.ranking!!.items.single().displayName)
    }


    @Test
    fun payoutProfileBindsOnceAndPixWithdrawalSends() {
        val uid = signIn().uid
        // The test earns 25,000 points first. The 2.0 withdrawal leaves 5,000, so it costs 20,000
        // points; the crypto test shows the same cost, 30,000 down to 10,000.
        playBreakout(points = 25_000, phases = 2)
        // The first bind stores the Pix key and locks the payout profile, so a second bind with
        // another key is refused with the locked message.
        repo.bindPixAndRequestWithdrawal("ana@example.com", "email")
        assertTrue(await(repo.actionState) { it is ProfileActionState.Success } is ProfileActionState.Success)
        assertTrue(repo.payoutProfileState.value!!.hasPix)

        repo.bindPixAndRequestWithdrawal("other@example.com", "email")
        val refused = await(repo.actionState) { it is ProfileActionState.Error } as ProfileActionState.Error
        assertEquals("Dados de pagamento já confirmados e bloqueados. Fale com o suporte para alterar.", refused.message)

        runBlocking { CloudflareWithdrawal(repo, "ana@example.com", "email", 2.0).run() }
        // withdrawResult holds "Processando..." until the request returns.
        await(repo.withdrawResult) { it != "Processando..." }
        assertEquals("Solicitação enviada com sucesso.", repo.withdrawResult.value)
        assertEquals(5_000L, backend.pointsOf(uid))
        await(repo.withdrawalsState) { list -> list.singleOrNull()?.amountRequested == 2.0 }
        val sync = adminEvent("/api/app/withdrawals")
        // The admin copy carries the Pix name from the profile, the key and the key type.
        assertTrue(sync, sync.contains("\"pixFullName\":\"Ana\"") && sync.contains("\"pixKey\":\"ana@example.com\"") &&
            sync.contains("\"pixKeyType\":\"email\""))
    }

    @Test
    fun cryptoScreenLoadsPricesAndChartAndAWithdrawalSends() {
        val uid = signIn().uid
        playBreakout(points = 30_000, phases = 2)
        repo.refreshCryptoPrices("BTC", 7)
        val price = await(repo.cryptoPrices) { it.prices.isNotEmpty() }.prices.getValue("BTC").brl
        val chart = await(repo.cryptoChart) { it.points.isNotEmpty() && !it.loading }
        assertEquals("BTC" to 7, chart.asset to chart.days)
        assertNull(chart.error)

        // The address is sent with spaces and synced trimmed. The estimated crypto amount is 2.0
        // divided by the BTC price.
        repo.requestCryptoWithdrawal(2.0, "BTC", "bitcoin", " bc1qexampleaddress000 ", 2.0 / price)
        assertEquals("Saque cripto solicitado com sucesso.", await(repo.cryptoWithdrawError) { it != null && it != "Processando..." })
        assertFalse(await(repo.cryptoWithdrawSubmitting) { !it })
        assertEquals(10_000L, backend.pointsOf(uid))
        val sync = adminEvent("/api/app/withdrawals")
        assertTrue(sync, sync.contains("\"cryptoNetwork\":\"bitcoin\"") && sync.contains("\"cryptoAddress\":\"bc1qexampleaddress000\""))

        // A second refresh reloads the crypto withdrawal list, which now includes the new request.
        repo.refreshCryptoPrices("BTC", 7)
        val request = await(repo.cryptoWithdrawals) { it.isNotEmpty() }.single()
        assertEquals("BTC" to "bitcoin", request.cryptoAsset to request.cryptoNetwork)
        // The stored estimate is the amount formatted to 8 decimals with trailing zeros removed,
        // so for example 0.00001230 becomes 0.0000123.
        assertEquals(String.format(java.util.Locale.US, "%.8f", 2.0 / price).trimEnd('0'), request.cryptoAmountEstimated)

        repo.clearWithdrawalError()
        assertNull(repo.cryptoWithdrawError.value)
    }

    @Test
    fun configPollingFollowsTheBackendAndBlocksAUser() {
        val uid = signIn().uid
        backend.setMaintenance(true, "Voltamos já.")
        // Each refreshConfig reads the backend once. Maintenance alone leaves blockedView false,
        // while blocking the uid sets it.
        repo.refreshConfig()
        assertEquals("Voltamos já.", await(repo.appConfigFlow) { it.maintenanceMode }.maintenanceMessage)
        assertFalse(repo.blockedView.value)

        backend.block(uid)
        repo.refreshConfig()
        assertTrue(await(repo.blockedView) { it })
    }
}
