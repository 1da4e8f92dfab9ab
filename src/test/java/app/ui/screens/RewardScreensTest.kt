/*
 * Each test signs in against the local backend, builds a GameStatsRepository as the app does and
 * waits until its session has loaded. It then renders one screen and checks both the screen's text
 * and the balances the backend holds. waitFor drains the main looper on every poll, because the
 * repository's results are posted there, and it fails after 15 seconds. Every repository built is
 * kept in repos, so its coroutine scope can be cancelled after the test.
 */
package app.ui.screens

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.signals.DeviceSignals
import com.pelranex.watchmoney.BackendTest
import com.pelranex.watchmoney.CloudflareApiClient
import com.pelranex.watchmoney.GameStatsRepository
import com.pelranex.watchmoney.MinigameClaimResult
import com.pelranex.watchmoney.R
import com.pelranex.watchmoney.RewardTaskLauncher
import com.pelranex.watchmoney.getReferrals
import com.pelranex.watchmoney.sendDeviceSignals
import com.pelranex.watchmoney.syncAuthState
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The daily bonus, achievements and referral screens against the local backend, as a new user meets them. */
@RunWith(RobolectricTestRunner::class)
class RewardScreensTest : BackendTest() {
    private val compose = createAndroidComposeRule<ComponentActivity>()
    private val repos = mutableListOf<GameStatsRepository>()

    /** The compose rule starts a plain ComponentActivity, which the app's manifest does not declare. */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        // As the outer rule, this registration with a MAIN/LAUNCHER filter is in place before the
        // compose rule launches the activity.
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            val name = ComponentName(app, ComponentActivity::class.java)
            shadowOf(app.packageManager).addActivityIfNotPresent(name)
            shadowOf(app.packageManager).addIntentFilterForActivity(
                name, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) }
            )
        }
    }).around(compose)

    @After
    fun stopRepositories() = repos.forEach { it.scope.cancel() }

    /** Signs in with Google and starts the app's session on a repository built as the app builds it. */
    private fun startSession(email: String): GameStatsRepository {
        signIn(email)
        val repo = GameStatsRepository(context).also { repos += it }
        syncAuthState(repo, mutableStateOf(true))
        // The session counts as started once loading is over and a profile exists; the tests then
        // read profileView.value with !!.
        waitFor { !repo.loadingFlow.value && repo.profileView.value != null }
        return repo
    }

    /** Runs the main thread's queued work until [done] holds; network replies arrive meanwhile. */
    private fun waitFor(done: () -> Boolean) = compose.waitUntil(15_000) {
        shadowOf(Looper.getMainLooper()).idle()
        done()
    }

    private fun waitForText(text: String) =
        waitFor { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theDailyBonusIsClaimedOnceADay() {
        val repo = startSession("ana@example.com")
        val before = backend.pointsOf("ana@example.com")!!
        compose.setContent { DailyBonusScreen(userRepository = repo, onBack = {}) }
        // Waiting for the offer text ensures the bonus status has loaded before the claim button
        // is pressed.
        waitForText("+50 pontos hoje")
        compose.onNodeWithText("Resgatar bônus diário").performClick()
        waitForText("Você ganhou 50 pontos no bônus diário.")
        waitForText("Bônus resgatado ✓")
        // The claim adds exactly 50 points to the backend balance.
        assertEquals(before + 50, backend.pointsOf("ana@example.com"))

        // A second claim, as from a screen opened before the first one landed, is refused.
        repo.claimDailyBonus()
        waitForText("Bônus já resgatado hoje. Volte amanhã.")
        // The refused claim leaves the balance at the single bonus.
        assertEquals(before + 50, backend.pointsOf("ana@example.com"))
    }

    @Test
    fun achievementsUnlockAfterEnoughPhasesAndAClaimMovesTheBalance() {
        val repo = startSession("bia@example.com")
        // Opening the screen reloads the achievements, as the app's navigation does.
        repo.refreshWallet(true)
        compose.setContent {
            val state by repo.achievementsFlow.collectAsState()
            AchievementsScreenUi.achievementsScreen(userRepository = repo, achievementsState = state, onBack = {})
        }
        // Progress starts at zero before any game has been reported.
        waitForText("0/1.000 fases")

        var played: MinigameClaimResult? = null
        // One game run is reported through the launcher, whose callback receives the claim result;
        // the test waits for that result to report ok.
        RewardTaskLauncher(repo.scope, repo, 2)("run-1", 10, 4, 3, 1000, { r: Any? -> played = r as MinigameClaimResult })
        waitFor { played?.ok == true }
        // Reloads the achievements so the unlock shows, since the screen renders from
        // achievementsFlow.
        repo.refreshWallet(true)
        waitForText("Mil fases")
        val before = backend.pointsOf("bia@example.com")!!
        // Several achievements can show a claim button with the same label, so the first one is
        // scrolled into view and pressed.
        compose.onAllNodesWithText(context.getString(R.string.achievement_claim_btn)).onFirst().performScrollTo().performClick()
        waitForText(context.getString(R.string.achievement_received))
        assertEquals(before + 1000, backend.pointsOf("bia@example.com"))
        // The repository's profile follows the backend and shows the same 1000-point rise.
        waitFor { repo.profileView.value?.points == before + 1000 }
    }

    @Test
    fun aFriendsCodeIsAppliedWithTheBackendsAnswer() {
        val inviter = startSession("caio@example.com")
        // The inviter's code arrives with the referral state, which may load after the profile.
        waitFor { inviter.referralState.value.referrals != null }
        val friendsCode = inviter.referralState.value.referrals!!.inviteCode
        // Taken while the inviter's session is the current one, so the inviter's referrals can
        // still be read after the second user signs in.
        val inviterToken = CloudflareApiClient.getAuthToken(context)!!
        val repo = startSession("dani@example.com")
        val ownCode = repo.profileView.value!!.referralCode!!
        compose.setContent { ReferralScreen(userRepository = repo, profile = repo.profileView.collectAsState().value!!, onBack = {}) }
        // onNode requires exactly one match, so the code field must stay the screen's only
        // editable node.
        val input = compose.onNode(hasSetTextAction())
        val apply = compose.onNodeWithText(context.getString(R.string.btn_apply))

        // A refused code shows the backend's refusal and stays typed, to be corrected.
        input.performTextInput(ownCode)
        apply.performClick()
        waitForText("Você não pode usar o seu próprio código.")
        input.assert(hasText(ownCode))

        input.performTextClearance()
        input.performTextInput(friendsCode)
        apply.performClick()
        waitForText("Código aplicado! Complete as fases para ganhar a recompensa.")
        // The inviter's count of invited users reaches one once the friend's code is accepted.
        assertEquals(1L, CloudflareApiClient.getReferrals(inviterToken).referrals.totalInvited)
    }

    @Test
    fun aDeviceTheBackendFlagsPutsInvitesUnderReview() {
        // The same device signals are sent under two accounts, so the backend sees one device
        // shared by both.
        val device = DeviceSignals("android-1", null, null, "1.0", isRooted = false, isEmulator = false)
        runBlocking { CloudflareApiClient.sendDeviceSignals(signIn("eva@example.com"), device) }
        val repo = startSession("fabio@example.com")
        // The second send, under the new user's token, returns the flag status and the
        // duplicate-device result.
        val flag = runBlocking { CloudflareApiClient.sendDeviceSignals(CloudflareApiClient.getAuthToken(context)!!, device) }
        // The profile takes the backend's answer, as the app's device check applies it.
        val profile = repo.profileView.value!!.copy(antiFraudStatus = flag.status, duplicateDeviceDetected = flag.duplicateDeviceDetected)
        compose.setContent { ReferralScreen(userRepository = repo, profile = profile, onBack = {}) }
        waitForText(context.getString(R.string.referral_under_review))
        // While the account is under review, the code input is not shown at all.
        compose.onNode(hasSetTextAction()).assertDoesNotExist()
    }
}
