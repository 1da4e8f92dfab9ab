/*
 * Drives the Home and notices screens under Robolectric against a LocalBackend started fresh for
 * each test, checking that what Compose shows matches what that backend holds. Each test first
 * gets a signed-in GameStatsRepository from signedInRepository, which can act on the backend with
 * the session token before the session starts, and then sets content with homeOf or
 * NotificationsScreen. Repository, ad and backend results arrive asynchronously, so every
 * assertion follows a waitFor that polls a flow or state while advancing the main looper. The six
 * overlay states are shared: the watch-button callback fills them, and HomeScreen and
 * RewardOverlay read them.
 */
package com.pelranex.watchmoney

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.ui.screens.HomeScreen
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import java.text.NumberFormat
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import localbackend.LocalBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import signin.LocalGoogleIdProvider
import testsupport.AndroidHttp
import testsupport.ComposeHost

/** Home against the local backend: the signed-in user's figures, the rewarded video and the notices. */
@RunWith(RobolectricTestRunner::class)
class HomeAdsTest {
    /**
     * Not annotated as a rule itself, so it takes effect only through the chain below.
     */
    private val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * ComposeHost is the outer rule, so it is set up before the activity rule and torn down after
     * it.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(ComposeHost()).around(compose)

    /**
     * Replaced in every start(), so no test sees accounts or points left by an earlier one.
     */
    private lateinit var backend: LocalBackend
    /**
     * The account signedInRepository signs in as; the tests read its points from the backend by
     * this email.
     */
    private val email = LocalGoogleIdProvider.DEFAULT_ACCOUNT.email

    @Before
    fun start() {
        AndroidHttp.install()
        backend = LocalBackend().start()
        // Called after start(); the client calls that follow, such as the daily bonus claims,
        // credit this backend, which is why pointsOf sees them.
        backend.pointAppHere()
    }

    @After
    fun stop() {
        // loadFailure is set on MobileAds itself rather than on an instance, so the failure from
        // aFailedLoadShowsTheMessage is cleared here or it would still be set in later tests.
        MobileAds.loadFailure = null
        // Runs after every test, failed ones included, so each backend is stopped before the next
        // start().
        backend.stop()
    }

    /**
     * Signs in as the app does after Google's answer, lets the account act on the backend first,
     * then starts the session.
     */
    private fun signedInRepository(first: suspend (token: String) -> Unit = {}): GameStatsRepository = runBlocking {
        // The token carries the current time in seconds, so it is fresh when it is exchanged for a
        // session on the next line.
        val idToken = LocalGoogleIdProvider.idToken(LocalGoogleIdProvider.DEFAULT_ACCOUNT, "app", System.currentTimeMillis() / 1000)
        val session = CloudflareApiClient.createSessionFromGoogleIdToken(idToken)
        // Stored before first runs and before the session starts, so the repository and session
        // starter find this account's token.
        CloudflareApiClient.saveAuthToken(compose.activity, session.token)
        // Runs after the session exists but before the repository does, so its effect, such as a
        // claimed daily bonus, is already in the first data the session loads.
        first(session.token)
        // The session is only started here; callers still wait on the repository's flows before
        // reading them.
        GameStatsRepository(compose.activity).also { CloudflareSessionStarter(it).start() }
    }

    /** Lets the main looper run what is due, moving the clock on a little. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /**
     * Each poll advances the main looper by 300 ms before checking, so posted and delayed
     * main-thread work can finish; the wait fails after 15 000 ms.
     */
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(15_000) { settle(); condition() }

    /** The overlay's states, which the watch button's show fills. */
    private val lastRewardAt = mutableStateOf(0L)
    /**
     * Passed to HomeScreen with lastRewardAt, so Home recomposes once a reward arrives.
     */
    private val rewardAmount = mutableStateOf(0)
    private val rewardValue = mutableStateOf(0L)
    private val tier = mutableStateOf<String?>(null)
    private val jackpot = mutableStateOf(false)
    /**
     * Starts at NONE; the watch callback and RewardOverlay's first callback both write it.
     */
    private val rewardState = mutableStateOf(RewardTier.NONE)

    /**
     * The flows are collected inside the content, so Home recomposes as the repository and ad
     * manager publish; every other argument is fixed or does nothing, leaving the figures, the
     * watch button and the overlay live.
     */
    private fun homeOf(repo: GameStatsRepository, ads: RewardedAdManager) {
        compose.setContent {
            // Box draws its children in order, so RewardOverlay sits above HomeScreen.
            Box {
                HomeScreen(
                    repo.profileView.collectAsState().value, repo.withdrawView.collectAsState().value,
                    ads.adStatusFlow.collectAsState().value,
                    { ads.showRewardedAd(compose.activity, lastRewardAt, rewardAmount, rewardValue, tier, jackpot, rewardState) },
                    AppConfig(), emptyList<String>(), {}, {}, {}, {}, {}, {},
                    repo.homeStatsFlow.collectAsState().value, CloudflareAchievementsState(), {}, {}, {},
                    lastRewardAt.value, rewardAmount.value
                )
                RewardOverlay(rewardState.value, rewardValue.value, tier.value, jackpot.value, { rewardState.value = it }, {})
            }
        }
    }

    @Test
    fun homeShowsTheSignedInUsersBalanceAndStats() {
        // The bonus is claimed before the session starts, so the account already has points when
        // Home first loads.
        val repo = signedInRepository { CloudflareApiClient.claimDailyBonus(it) }
        homeOf(repo, RewardedAdManager(compose.activity, repo))
        // Read from the backend itself, so the screen is checked against the server's total rather
        // than the repository's copy.
        val points = backend.pointsOf(email)!!
        waitFor { repo.homeStatsFlow.value.todayPoints > 0 }
        assertTrue(points > 0)
        // Brazilian Portuguese groups thousands with a dot, so 1500 points would read "1.500
        // pontos".
        compose.onNodeWithText(NumberFormat.getIntegerInstance(Locale("pt", "BR")).format(points) + " pontos").assertIsDisplayed()
        // The bonus is the only credit, so today's points equal the whole balance.
        compose.onNodeWithText("+$points").assertIsDisplayed()
        compose.onNodeWithText("1 dias").assertIsDisplayed()
    }

    @Test
    fun watchingAnAdCreditsPointsOnTheBackendAndTheOverlayShowsTheTier() {
        val repo = signedInRepository()
        val ads = RewardedAdManager(compose.activity, repo)
        // Loading starts before the content is set, so Home composes against an ad already being
        // loaded.
        ads.loadAd()
        homeOf(repo, ads)
        // The button is pressed only once the manager reports ScreenKind.THIRD.
        waitFor { ads.adStatusFlow.value == ScreenKind.THIRD }
        // Taken after loading and before the click, so the difference below is the ad's credit
        // alone.
        val before = backend.pointsOf(email)!!
        // Scrolled into view first, since the button may lie outside the visible part of Home.
        compose.onNodeWithText(compose.activity.getString(R.string.common_watch_video)).performScrollTo().performClick()
        // In this test only the show callback receives lastRewardAt, so a positive value means the
        // reward has come back.
        waitFor { lastRewardAt.value > 0 }
        val credited = backend.pointsOf(email)!! - before
        assertTrue(credited in 5..100)
        compose.onNodeWithText("+$credited pontos").assertIsDisplayed()
        // Mirrors the overlay's tiers: 30 points is at least 25 but under 50, so "Recompensa
        // média" is expected.
        val tierLabel = when {
            credited >= 100 -> "Recompensa máxima"
            credited >= 50 -> "Recompensa alta"
            credited >= 25 -> "Recompensa média"
            else -> "Recompensa mínima"
        }
        compose.onNodeWithText(tierLabel).assertIsDisplayed()
        // The balance on Home moves to the backend's.
        waitFor { repo.withdrawView.value.wallet?.pointsBalance?.toLong() == before + credited }
        compose.onNodeWithText(NumberFormat.getIntegerInstance(Locale("pt", "BR")).format(before + credited) + " pontos").assertIsDisplayed()
    }

    @Test
    fun theNoticesShowTheGlobalMessageAndTheUsersHistory() {
        // Set on the backend before sign-in, so the config fetched below already carries it.
        backend.config.globalMessage = "Pagamentos às sextas-feiras."
        val repo = signedInRepository { CloudflareApiClient.claimDailyBonus(it) }
        // The config is fetched and awaited before the screen is set, so the message is present on
        // first composition.
        repo.refreshConfig()
        waitFor { repo.appConfigFlow.value.globalMessage.isNotBlank() }
        compose.setContent { NotificationsScreen(repo) }
        waitFor { repo.notificationsView.value.isNotEmpty() }
        compose.onNodeWithText("Pagamentos às sextas-feiras.").assertIsDisplayed()
        compose.onNodeWithText("Bônus diário").assertIsDisplayed()
        // The bonus is the account's only credit, so its history entry shows the backend's whole
        // balance.
        compose.onNodeWithText("+${backend.pointsOf(email)}").assertIsDisplayed()
        // Cancels the repository's coroutines so none of this test's work keeps running
        // afterwards.
        repo.scope.cancel()
    }

    @Test
    fun aFailedLoadShowsTheMessage() {
        // Set before the repository and loadAd exist, so the very first load already fails.
        MobileAds.loadFailure = LoadAdError(3, "No fill.")
        val repo = signedInRepository()
        val ads = RewardedAdManager(compose.activity, repo)
        ads.loadAd()
        homeOf(repo, ads)
        // Matched by type only; the message itself is checked on screen next.
        waitFor { ads.adStatusFlow.value is ErrorState }
        compose.onNodeWithText("Anúncio indisponível. Tente novamente em alguns segundos.").assertIsDisplayed()
    }
}
