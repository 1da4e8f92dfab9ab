/*
 * Runs MainActivity end to end. Setup installs the test environment, skips the first run and gives
 * a rival account one point; it then signs in from the login screen and declines the community
 * offer. Each test opens a game from Home, stops the Compose clock's auto-advance and drives play
 * with helpers that read or steer the game, moving time forward in steps with awaitThat. Results
 * are checked on the backend's point balance and on the player's monthly ranking row, which me()
 * returns.
 */
package com.pelranex.watchmoney

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.ui.screens.IconBitmapShadow
import app.ui.screens.dodge
import app.ui.screens.missTheBall
import app.ui.screens.playBreakout
import app.ui.screens.playDodgePhase
import app.ui.screens.standUnder
import app.ui.screens.symbolNames
import app.ui.screens.watchSequence
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import signin.LocalGoogleIdProvider
import testsupport.AppTestEnvironment

/** A new user signs in, opens each game from Home and plays it with the app's ads and backend. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp", shadows = [IconBitmapShadow::class])
class GamesFromHomeTest : BackendTest() {
    @get:Rule val compose = createEmptyComposeRule()
    private val email = LocalGoogleIdProvider.DEFAULT_ACCOUNT.email
    private lateinit var app: MainActivity

    @Before
    fun signInAndOpenHome() {
        AppTestEnvironment.install(context)
        AppTestEnvironment.skipFirstRun(context)
        // Someone else already has a point, so the ranking has a place to move past.
        val rival = runBlocking { CloudflareApiClient.createSessionFromGoogleIdToken(googleIdToken("bia@example.com")).token }
        runBlocking { CloudflareApiClient.claimMinigameReward("Quebra-Blocos Dourado", 1, 0, 1, 1, "bia-run", rival) }
        // The activity starts after the rival's claim exists, so its first loads already see that
        // point.
        app = Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java)).setup().get()
        compose.waitUntil(30_000) { shown("Entrar com Google") }
        compose.onNodeWithText("Entrar com Google").performClick()
        compose.waitUntil(30_000) { shown("Minigames") }
        // The first visit offers the community; the player declines.
        compose.waitUntil(30_000) { shown("Agora não") }
        compose.onNodeWithText("Agora não").performClick()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Lets game time pass and runs the main thread's queued work (ads, network replies) until [done]. */
    private fun awaitThat(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // Time moves in 50 ms steps, and the looper is idled after each one so ads and network
            // replies land between frames.
            compose.mainClock.advanceTimeBy(50)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private fun open(game: String) {
        compose.onNodeWithText(game).performScrollTo().performClick()
        // With auto-advance off, frame time belongs to the test, so a game moves only when the
        // test steps the clock.
        compose.mainClock.autoAdvance = false
        compose.mainClock.advanceTimeBy(50)
    }

    /**
     * Reads the signed-in player's row from the monthly ranking with the stored token. The first
     * test shows that position is null while the player has no points.
     */
    private fun me() = runBlocking { CloudflareApiClient.getGlobalRanking("monthly", CloudflareApiClient.getAuthToken(context)!!) }.ranking.me!!

    @Test
    fun memoryRunsWithTheAppsAdsAndItsClaimRaisesThePlayer() {
        assertEquals(null, me().position)
        open("Memória Rápida")
        compose.watchSequence().forEach { compose.onNodeWithText(symbolNames[it]).performClick() }
        awaitThat { shown("Próxima fase") }
        compose.mainClock.advanceTimeBy(400)
        compose.onNodeWithText("Próxima fase").performClick()
        awaitThat { shown(app.getString(R.string.phase_label, 2)) }

        val sequence = compose.watchSequence()
        // The symbol after the first one in the sequence, wrapping at 4, is always a wrong first
        // answer; for example, 3 gives 0.
        compose.onNodeWithText(symbolNames[(sequence[0] + 1) % 4]).performClick()
        awaitThat { shown("Continuar") }
        compose.mainClock.advanceTimeBy(400)
        // The test polls until Continue is enabled, since the button is pressed only after the
        // assertion passes.
        awaitThat { runCatching { compose.onNodeWithText("Continuar").assertIsEnabled() }.isSuccess }
        compose.onNodeWithText("Continuar").performClick()
        awaitThat { shown("Memorize a sequência") }
        // Continuing after the ad replays the same phase-2 sequence rather than a new one.
        assertEquals(sequence, compose.watchSequence())

        compose.onNodeWithText(symbolNames[(sequence[0] + 1) % 4]).performClick()
        awaitThat { shown("Sair") }
        compose.mainClock.advanceTimeBy(400)
        compose.onNodeWithText("Sair").performClick()
        awaitThat { shown("🏆 1") }
        // The exit claim credits 2 points and lifts the player to first place, with 1 phase
        // completed and 2 as the highest phase.
        assertEquals(2L, backend.pointsOf(email))
        assertEquals(listOf(1, 1, 2), me().let { listOf(it.position, it.totalGamePhasesCompleted, it.highestGamePhase) })
    }

    @Test
    fun dodgeGoesOnAfterTheAppsAdAndItsClaimCountsThePhasesCleared() {
        open("Desvio Relâmpago")
        compose.onNodeWithText("Start").performClick()
        compose.mainClock.advanceTimeBy(100)
        val hint = app.getString(R.string.dodge_playing_hint)
        // dodge clears phase 1 and standUnder then loses phase 2, so the claim counts one phase
        // completed.
        compose.playDodgePhase(app.window.decorView, hint, dodge)
        compose.onNodeWithText("Next phase").performClick()
        awaitThat { shown(hint) }
        compose.playDodgePhase(app.window.decorView, hint, standUnder)
        compose.onNodeWithText("Claim").performClick()
        awaitThat { shown(app.getString(R.string.dodge_reward_title)) }
        assertEquals(1L, backend.pointsOf(email))
        assertEquals(listOf(1, 1), me().let { listOf(it.totalGamePhasesCompleted, it.highestGamePhase) })
    }

    @Test
    fun breakoutClaimsTheBlocksOfALostLevel() {
        open("Quebra-Blocos Dourado")
        // The close button's left edge and the complete-phase title's vertical center are passed
        // to the helper as screen positions, and missTheBall loses the level.
        compose.playBreakout(
            app.window.decorView,
            compose.onNodeWithContentDescription(app.getString(R.string.common_close)).fetchSemanticsNode().boundsInRoot.left,
            compose.onNodeWithText(app.getString(R.string.breakout_complete_phase_title)).fetchSemanticsNode().boundsInRoot.center.y,
            missTheBall,
        )
        compose.onNodeWithText(app.getString(R.string.breakout_claim_rewards)).performClick()
        awaitThat { shown(app.getString(R.string.breakout_reward_title)) }
        // The reward screen must show exactly the balance the backend credited. The lost level
        // counts no completed phase, but the highest phase is 1.
        val points = compose.onNodeWithText(app.getString(R.string.breakout_reward_points, backend.pointsOf(email)!!.toInt()))
        points.assertExists()
        assertEquals(listOf(0, 1), me().let { listOf(it.totalGamePhasesCompleted, it.highestGamePhase) })
    }
}
