package app.ui.screens

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.pelranex.watchmoney.BackendTest
import com.pelranex.watchmoney.GameStatsRepository
import com.pelranex.watchmoney.syncAuthState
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
        waitForText("+50 pontos hoje")
        compose.onNodeWithText("Resgatar bônus diário").performClick()
        waitForText("Você ganhou 50 pontos no bônus diário.")
        waitForText("Bônus resgatado ✓")
        assertEquals(before + 50, backend.pointsOf("ana@example.com"))

        // A second claim, as from a screen opened before the first one landed, is refused.
        repo.claimDailyBonus()
        waitForText("Bônus já resgatado hoje. Volte amanhã.")
        assertEquals(before + 50, backend.pointsOf("ana@example.com"))
    }
}
