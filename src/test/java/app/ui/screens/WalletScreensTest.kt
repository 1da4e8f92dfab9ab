/*
 * Exercises the wallet, payout setup, crypto withdrawal and history screens through one repository
 * per test, built after the backend has credited a game reward. Forms are driven by position among
 * editable or text-input nodes, so adding, removing or reordering a field shifts every index the
 * tests use. Results are checked both on screen and through the API client's withdrawal, payout
 * profile and balance queries. The Brazilian Portuguese locale sets the number formats the texts
 * expect, such as 30.000 points and 1,50 reais, and the 4000dp height lets the tests click without
 * scrolling.
 */
package app.ui.screens

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.pelranex.watchmoney.AppConfig
import com.pelranex.watchmoney.BackendTest
import com.pelranex.watchmoney.CloudflareApiClient
import com.pelranex.watchmoney.CloudflareWithdrawalItem
import com.pelranex.watchmoney.GameStatsRepository
import com.pelranex.watchmoney.R
import com.pelranex.watchmoney.WithdrawalTermsActivity
import com.pelranex.watchmoney.claimMinigameReward
import com.pelranex.watchmoney.getPayoutProfile
import com.pelranex.watchmoney.getWithdrawals
import com.pelranex.watchmoney.requestWithdrawal
import com.pelranex.watchmoney.setupPayoutProfile
import com.pelranex.watchmoney.syncAuthState
import java.util.Locale
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.Config
import testsupport.ComposeHost

/**
 * The wallet screens as a new user meets them: 30.000 points earned in a game on the local
 * backend (R$ 3,00 at its 10.000 points a real, minimum R$ 1,00), shown through the repository
 * the app builds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "pt-rBR-w411dp-h4000dp")
class WalletScreensTest : BackendTest() {
    private val compose = createAndroidComposeRule<ComponentActivity>()
    private lateinit var token: String
    private lateinit var repo: GameStatsRepository

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(ComposeHost()).around(compose)

    /** Points earned in a game, then the session started as the app starts it. */
    @Before
    fun earnPointsAndStartTheSession() {
        token = signIn("ana@example.com")
        runBlocking { CloudflareApiClient.claimMinigameReward("Memória Rápida", 30_000, 3, 4, 4, "run-1", token) }
        repo = GameStatsRepository(context)
        syncAuthState(repo, mutableStateOf(true))
        // Only the end of loading is awaited; tests that need more wait for their own text.
        await { !repo.loadingFlow.value }
    }

    @After
    fun stopRepository() = repo.scope.cancel()

    private fun str(id: Int) = context.getString(id)

    /** Waits while the main thread runs the repository's queued work and the replies come in. */
    private fun await(done: () -> Boolean) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        done()
    }

    private fun waitFor(text: String, substring: Boolean = false) =
        await { compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

    private fun wallet() = compose.setContent {
        // The compose activity is passed to the terms action, so any activity it starts is
        // recorded on that activity's shadow.
        WalletScreenComponents.WalletScreen(repo, null, AppConfig(), TermsLinkAction(compose.activity, -1), {}, {})
    }

    /** Chooses Pix and fills its form: e-mail key, its key type, password, amount. */
    private fun fillPixForm(amount: String): SemanticsNodeInteraction {
        compose.onNodeWithText(str(R.string.wallet_method_paid_title)).performClick()
        fields[0].performTextInput("ana.pix@example.com")
        // The key type field is tapped to open its menu, and the e-mail option is then picked from
        // it.
        fields[1].performClick()
        compose.onNodeWithText(str(R.string.pix_key_type_email)).performClick()
        fields[2].performTextInput("segredo")
        fields[3].performTextInput(amount)
        return compose.onNodeWithText(str(R.string.confirm))
    }

    /**
     * A getter, so each use queries the current tree rather than a list taken before
     * recomposition.
     */
    private val fields get() = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText))

    @Test
    fun pixWithdrawalIsCheckedOnTheFormThenPendingAndTakesItsPoints() {
        // A payout profile is set up beforehand here, unlike in the next test, where the form
        // alone supplies the key.
        runBlocking { CloudflareApiClient.setupPayoutProfile("ana@example.com", "email", null, null, null, token) }
        wallet()
        waitFor("30.000")
        val confirm = fillPixForm("0,50")
        // 0,50 reais is below the 1,00 minimum, so the form cannot be confirmed.
        confirm.assertIsNotEnabled()

        fields[3].performTextClearance()
        fields[3].performTextInput("1,50")
        confirm.assertIsEnabled().performClick()
        waitFor(str(R.string.withdraw_status_pending))
        // 1,50 reais at 10.000 points a real takes 15.000 of the 30.000 points, leaving 15.000 on
        // screen and on the backend.
        waitFor("15.000")
        assertEquals(15_000L, backend.pointsOf("ana@example.com"))
    }

    @Test
    fun aNewUsersPixWithdrawalSendsTheTypedKeyAndTheUsersName() {
        wallet()
        fillPixForm("1,50").performClick()
        waitFor(str(R.string.withdraw_status_pending))
        val sent = runBlocking { CloudflareApiClient.getWithdrawals(null, 30, 0, token) }.items.single()
        // The 19-character typed key is masked to its first three and last two characters with 14
        // asterisks between them, and the name sent is ana.
        assertEquals("ana" to "ana${"*".repeat(14)}om", sent.fullName to sent.pixKeyMasked)
    }

    @Test
    fun payoutSetupLocksThePixKeyAndShowsItMasked() {
        wallet()
        compose.onNodeWithText(str(R.string.payout_not_configured_button)).performClick()
        waitFor(str(R.string.payout_save_request_button))
        // In the payout form, the Pix key is the second editable field.
        fields[1].performTextInput("ana@example.com")
        compose.onNodeWithText(str(R.string.payout_save_request_button)).performClick()
        compose.onNodeWithText(str(R.string.payout_confirm_btn)).performClick()

        // The 15-character key shows as its first three and last two characters with ten asterisks
        // between them, and the full key is no longer shown.
        waitFor("ana**********om")
        compose.onNodeWithText(str(R.string.payout_success_message)).assertExists()
        compose.onNodeWithText("ana@example.com").assertDoesNotExist()
    }

    @Test
    fun anAmountWithCentsGoesOutToTheCent() {
        wallet()
        fillPixForm("1,15").performClick()
        waitFor(str(R.string.withdraw_status_pending))
        // 1,15 reais is stored as 115 cents, with no rounding to whole reais.
        assertEquals(115, runBlocking { CloudflareApiClient.getWithdrawals(null, 30, 0, token) }.items.single().amountCents)
    }

    @Test
    fun oneConfirmationLocksThePixKeyAndTheBtcAddressTogether() {
        wallet()
        compose.onNodeWithText(str(R.string.payout_not_configured_button)).performClick()
        waitFor(str(R.string.payout_save_request_button))
        fields[1].performTextInput("ana@example.com")
        fields[2].performTextInput("bc1qexampleaddress0001")
        compose.onNodeWithText(str(R.string.payout_save_request_button)).performClick()
        compose.onNodeWithText(str(R.string.payout_confirm_btn)).performClick()

        // Waits for the BTC address to be saved, then checks that the same confirmation also saved
        // the Pix key.
        await { runBlocking { CloudflareApiClient.getPayoutProfile(token) }.payoutProfile!!.hasBtc }
        assertTrue(runBlocking { CloudflareApiClient.getPayoutProfile(token) }.payoutProfile!!.hasPix)
    }

    /** Fills the crypto form with this address and R$ 2,00, accepts the terms, submits, and returns the request the backend lists. */
    private fun sendCryptoForm(address: String): CloudflareWithdrawalItem {
        // The address and the amount are the first and second text-input nodes, and the only
        // toggleable node is the terms checkbox.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(address)
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("2,00")
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("Solicitar saque").performClick()
        // The request is sent asynchronously, so the backend's crypto list is polled until it is
        // no longer empty; single() then requires exactly one request.
        await { runBlocking { CloudflareApiClient.getWithdrawals("crypto", 30, 0, token) }.items.isNotEmpty() }
        return runBlocking { CloudflareApiClient.getWithdrawals("crypto", 30, 0, token) }.items.single()
    }

    @Test
    fun cryptoWithdrawalIsSentWithTheChartPriceEstimateAndListed() {
        wallet()
        compose.onNodeWithText(str(R.string.wallet_method_btc_title)).performClick()
        // Prices are awaited first, because the estimate sent is computed from them.
        await { repo.cryptoPrices.value.prices["BTC"] != null }
        val price = repo.cryptoPrices.value.prices.getValue("BTC").brl

        val sent = sendCryptoForm("bc1qexampleaddress0001")
        // The estimate is 2,00 reais divided by the BTC price in reais, to eight decimals with
        // trailing zeros trimmed; at a price of 400000 that is 0.00000500, sent as 0.000005.
        assertEquals(String.format(Locale.US, "%.8f", 2.0 / price).trimEnd('0'), sent.cryptoAmountEstimated)
        compose.onNodeWithContentDescription(str(R.string.action_back)).performClick()
        compose.onNodeWithText(str(R.string.wallet_method_btc_title)).performClick()
        // Leaving and reopening the BTC method lists the request with its estimate.
        waitFor("\u2248 ${sent.cryptoAmountEstimated} BTC")
    }

    @Test
    fun aTapOnTheNetworkFieldOpensItsMenuAndEthGoesOutOnThePickedNetwork() {
        wallet()
        compose.onNodeWithText(str(R.string.wallet_method_btc_title)).performClick()
        compose.onNodeWithText("ETH").performClick()
        // Tapping the network field opens its menu, and a network is chosen from it.
        compose.onNodeWithText("Escolha uma rede").performClick()
        compose.onNodeWithText(str(R.string.network_polygon)).performClick()

        val sent = sendCryptoForm("0x00000000000000000000000000000000000000e1")
        // The request carries the asset and the network picked in the menu.
        assertEquals("ETH" to "polygon", sent.cryptoAsset to sent.cryptoNetwork)
    }

    @Test
    fun historyChipsNarrowThePointsHistory() {
        // Both calls go straight to the backend, so the history holds a withdrawal beside the game
        // reward.
        runBlocking {
            CloudflareApiClient.setupPayoutProfile("ana@example.com", "email", null, null, null, token)
            CloudflareApiClient.requestWithdrawal("Ana Maria", "", "EMAIL", 150, token)
        }
        // Refreshing loads the new entries into recentPointsFlow, which the history screen
        // renders.
        repo.refreshWallet()
        compose.setContent { HistoryScreen(repo.recentPointsFlow.collectAsState().value) }
        waitFor("Saque Pix solicitado")
        compose.onNodeWithText("Recompensa de jogo").assertExists()
        compose.onNodeWithText("30.000 pts").assertExists()

        // Matching on both text and click action selects the filter chip only.
        compose.onNode(hasText("Saques") and hasClickAction()).performClick()
        compose.onNodeWithText("Recompensa de jogo").assertDoesNotExist()
        compose.onNodeWithText("Saque Pix solicitado").assertExists()
        compose.onNode(hasText("Ganhos") and hasClickAction()).performClick()
        compose.onNodeWithText("Saque Pix solicitado").assertDoesNotExist()
        compose.onNodeWithText("Recompensa de jogo").assertExists()
    }

    @Test
    fun theTermsLinkOpensTheWithdrawalTerms() {
        wallet()
        compose.onNodeWithText(str(R.string.wallet_method_btc_title)).performClick()
        compose.onNodeWithText(str(R.string.crypto_withdraw_terms_link)).performClick()
        // The link starts an activity on the compose activity, and that start is read back from
        // the activity's shadow.
        assertEquals(WithdrawalTermsActivity::class.java.name, shadowOf(compose.activity).nextStartedActivity.component!!.className)
    }
}
