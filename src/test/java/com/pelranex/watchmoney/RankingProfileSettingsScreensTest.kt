/*
 * Renders the ranking, profile and settings screens in Brazilian Portuguese under Robolectric, fed
 * by a GameStatsRepository whose session is started as the app starts it, over BackendTest's
 * backend. Tests create accounts with signIn, credit minigame runs at chosen backend times with
 * play, and only then call startSession, which builds repo and waits for the profile before any
 * screen is set. Asynchronous results are awaited with awaitThat, which pumps the main looper and
 * Compose until a condition on the repository's state holds. stopRepository cancels repo only when
 * a test created it, since the settings test never does.
 */
package com.pelranex.watchmoney

import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import app.ui.screens.ProfileScreen
import app.ui.screens.SettingsScreen
import java.time.Instant
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ranking.rankingPlayers
import ranking.rankingScreen
import testsupport.ComposeHost

/** The ranking, profile and settings screens as the scaffold wires them, over the local backend. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "pt-rBR")
class RankingProfileSettingsScreensTest : BackendTest() {
    /**
     * Used only through the rule chain, which wraps it in ComposeHost.
     */
    private val compose = createAndroidComposeRule<ComponentActivity>()
    /**
     * Assigned by startSession; lateinit, so stopRepository checks it before cancelling.
     */
    private lateinit var repo: GameStatsRepository

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(ComposeHost()).around(compose)

    @After
    fun stopRepository() {
        // Cancels the repository's coroutines so they do not outlive the test.
        if (::repo.isInitialized) repo.scope.cancel()
    }

    /** Runs the main thread's queued work until [done] holds; network replies arrive meanwhile. */
    private fun awaitThat(done: () -> Boolean) {
        // A wall-clock deadline; the 5 ms sleeps give the backend's replies real time to arrive
        // between pumps.
        val deadline = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(5)
            // Runs what is queued on the main looper, then lets Compose settle, so state set by a
            // reply reaches the UI before done is checked again.
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
        }
    }

    /** The app's session start for the account whose token was stored last. */
    private fun startSession(): UserProfile {
        repo = GameStatsRepository(context)
        syncAuthState(repo, mutableStateOf(true))
        // The profile's arrival marks the session as loaded; its uid later marks the caller's
        // ranking rows.
        awaitThat { repo.profileView.value != null }
        return repo.profileView.value!!
    }

    /**
     * Moves the backend clock to at before claiming, so the run counts toward the day, week and
     * month holding that instant; the run id joins time and points so each call is a separate run.
     */
    private fun play(token: String, at: String, points: Int, phases: Int) = runBlocking {
        backend.setNow(Instant.parse(at))
        CloudflareApiClient.claimMinigameReward("Memória Rápida", points, 1, 2, phases, "run-$at-$points", token)
    }

    private fun showRanking() = compose.setContent {
        val ranking by repo.rankingState.collectAsState()
        val profile by repo.profileView.collectAsState()
        // The period callback reloads through the repository; the screen itself only reads state.
        rankingScreen(ranking, profile, { repo.loadRanking(it) }, null)
    }

    private fun awaitRanking(period: String) = awaitThat {
        // All three must hold, so a ranking still loaded for the previous tab is not taken for the
        // new one.
        repo.rankingState.value.let { it.selectedPeriod == period && it.ranking?.period == period && !it.loading }
    }

    @Test
    fun eachPeriodOrdersTheRowsAndShowsMyPosition() {
        backend.setNow(Instant.parse("2026-03-02T15:00:00Z"))
        val bia = signIn("bia@example.com")
        val ana = signIn("ana@example.com")
        // Wednesday 18 March in São Paulo: Ana leads the month and the day, Bia the week.
        play(ana, "2026-03-02T15:00:00Z", 500, 500)
        // On 18 March the week counts Bia 300 + 20 = 320 against Ana's 30, since Ana's 500 fall on
        // 2 March; the day counts Ana 30 against Bia 20; the month Ana 530 against Bia 320.
        play(bia, "2026-03-16T15:00:00Z", 300, 2)
        play(bia, "2026-03-18T14:00:00Z", 20, 1)
        play(ana, "2026-03-18T15:00:00Z", 30, 1)
        // Ana signed in last, so the session, and every isYou row, is hers.
        val me = startSession()
        showRanking()
        // Dismisses the first-access info before any tab is clicked.
        compose.onNodeWithText("Entendi").performClick()
        // Starts the first load; the loop's first entry awaits it without a click.
        repo.reloadRanking(false)

        // A lambda, so each call reads the ranking current after the latest tab switch.
        val rows = { rankingPlayers(repo.rankingState.value.ranking!!.items, me.uid).map { it.name to it.isYou } }
        // Each entry holds the tab label to click (null for the tab already open), the period key,
        // the expected names with isYou, and Ana's shown position; List destructuring returns
        // untyped values, hence the casts.
        for ((tab, period, order, position) in listOf(
            listOf(null, "monthly", listOf("ana" to true, "bia" to false), 1),
            listOf("Semanal", "weekly", listOf("bia" to false, "ana" to true), 2),
            listOf("Diário", "daily", listOf("ana" to true, "bia" to false), 1),
        )) {
            (tab as String?)?.let { compose.onNodeWithText(it).performClick() }
            awaitRanking(period as String)
            assertEquals(order, rows())
            // Waits for Compose after the state check so the position text has recomposed.
            compose.waitForIdle()
            compose.onNodeWithText("SUA POSIÇÃO: #$position").assertExists()
        }
        compose.onNodeWithText("Ranking desbloqueado!").assertExists()
        val prefs = context.getSharedPreferences("watchmoney", 0)
        // Both flags are expected to be stored once the info was dismissed and the unlock shown.
        assertTrue(prefs.getBoolean("ranking_first_access_info_seen", false) && prefs.getBoolean("ranking_unlock_celebrated", false))
    }

    @Test
    fun aNewPlayerSeesTheLockWithProgressAndTheInfoOnce() {
        backend.setNow(Instant.parse("2026-03-18T15:00:00Z"))
        // Only 2 phases, shown below as 2/500, so the ranking stays locked.
        play(signIn("bia@example.com"), "2026-03-18T15:00:00Z", 20, 2)
        startSession()
        // Turning open off and on removes and re-adds the screen in the same activity.
        val open = mutableStateOf(true)
        compose.setContent {
            val ranking by repo.rankingState.collectAsState()
            if (open.value) rankingScreen(ranking, null, { repo.loadRanking(it) }, null)
        }
        repo.reloadRanking(false)
        awaitRanking("monthly")
        compose.onNodeWithText("2/500 fases").assertExists()
        compose.onNodeWithText("Ranking bloqueado").assertExists()
        compose.onNodeWithText("Entendi").performClick()
        open.value = false
        compose.waitForIdle()
        open.value = true
        compose.waitForIdle()
        // After the remount the info must be absent, so its dismissal lasted beyond the old
        // composition.
        compose.onNodeWithText("Como funciona o ranking").assertDoesNotExist()
    }

    @Test
    fun nameAndAvatarChangesReachTheBackendAndAFailedAvatarRollsBack() {
        val token = signIn("ana@example.com")
        startSession()
        compose.setContent {
            val profile by repo.profileView.collectAsState()
            val avatars by repo.avatarsStateFlow.collectAsState()
            profile?.let {
                ProfileScreen(
                    it, CloudflareWalletPreviewState(), AppConfig(), avatars, CloudflareAchievementsState(), null, {}, {},
                    { name, onSuccess, onError -> repo.updatePlayerName(name, onSuccess, onError) },
                    AvatarAndPeriodHandler(repo, 1)
                )
            }
        }
        // Reads the profile from the backend directly, to confirm each change reached the server
        // and not only the repository.
        val server = { runBlocking { CloudflareApiClient.getMe(token)!! } }

        compose.onNodeWithContentDescription("Editar nome").performClick()
        // Whitespace only counts as empty and is refused with the message below.
        compose.onNode(hasSetTextAction()).performTextReplacement("  ")
        compose.onNodeWithText("Confirmar").performClick()
        compose.onNodeWithText("O nome não pode ficar vazio").assertExists()
        // Leading and trailing spaces are expected to be trimmed: " Ana Maria " becomes "Ana
        // Maria" in the repository and on the server.
        compose.onNode(hasSetTextAction()).performTextReplacement(" Ana Maria ")
        compose.onNodeWithText("Confirmar").performClick()
        awaitThat { repo.profileView.value?.displayName == "Ana Maria" }
        assertEquals("Ana Maria", server().displayName)
        compose.onNodeWithText("Ana Maria").assertExists()

        compose.onNodeWithContentDescription("Editar foto").performClick()
        compose.onNodeWithContentDescription("A3").performClick()
        // Waits for saving to end as well as for the pick, because the selection can change before
        // the server has answered.
        awaitThat { repo.avatarsStateFlow.value.selectedAvatarId == "avatar3" && !repo.avatarsStateFlow.value.saving }
        assertEquals("avatar3", server().avatarId)

        // Avatars past the twelfth wait for a paid withdrawal: the server refuses and the pick is undone.
        compose.onNodeWithContentDescription("Editar foto").performClick()
        compose.onNodeWithContentDescription("A13").performClick()
        awaitThat { repo.avatarsStateFlow.value.error != null }
        assertEquals("Disponível após o seu primeiro saque pago.", repo.avatarsStateFlow.value.error)
        // The local profile is rolled back to avatar3, matching what the server kept.
        assertEquals("avatar3", repo.profileView.value!!.avatarId)
        assertEquals("avatar3", server().avatarId)
    }

    @Test
    @Config(qualifiers = "pt-rBR-w360dp-h780dp")
    fun settingsOpensItsLinksAndLogsOutOnlyAfterConfirming() {
        // Counts onLogout calls: cancelling must leave it at 0, confirming raises it to 1.
        var logouts = 0
        compose.setContent { SettingsScreen(onBack = {}, onLogout = { logouts++ }) }
        compose.onNodeWithText("Sair da conta").performClick()
        compose.onNodeWithText("Cancelar").performClick()
        assertEquals(0, logouts)
        compose.onNodeWithText("Sair da conta").performClick()
        compose.onNodeWithText("Sair").performClick()
        assertEquals(1, logouts)

        compose.onNodeWithText(context.getString(R.string.settings_title_disclaimer)).performClick()
        // Robolectric records started activities instead of launching them; the disclaimer entry
        // is expected to send a VIEW intent for contact_vk.
        val started = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to context.getString(R.string.contact_vk), started.action to started.dataString)
    }
}
