/*
 * Plays MemoryGameScreen on a paused clock, with fake ad and reward callbacks that succeed at
 * once. watchSequence yields the indices of the symbols a phase shows, and symbolNames turns each
 * index into the text of its button. Tapping (index + 1) % 4 instead is a deliberate miss: if the
 * first symbol shown is 3, the tap goes to 0. Each tap is followed by a 400 ms advance, so the
 * screen's timed transitions run before the next check.
 */
package app.ui.screens

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.pelranex.watchmoney.BaseScreen
import com.pelranex.watchmoney.R
import com.pelranex.watchmoney.ScreenKind
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ComposeHost

@RunWith(RobolectricTestRunner::class)
class MemoryGameScreenTest {
    val rule = createComposeRule()
    @get:Rule val chain: RuleChain = RuleChain.outerRule(ComposeHost()).around(rule)

    private fun phase(n: Int) = ApplicationProvider.getApplicationContext<Context>().getString(R.string.phase_label, n)

    @Test
    fun playsPhasesContinuesAfterAnAdAndClaimsTheRun() {
        // Held in state so the test can switch it mid-game: with SECOND the continue button is
        // disabled, and with THIRD it is enabled.
        val adState = mutableStateOf<BaseScreen>(ScreenKind.THIRD)
        var adsBetweenPhases = 0
        var claimed: List<Any>? = null
        // With auto-advance off, time moves only through the explicit advanceTimeBy and
        // advanceTimeByFrame calls.
        rule.mainClock.autoAdvance = false
        rule.setContent {
            MemoryGameScreen(
                adState = adState.value,
                onBack = {},
                onShowAdBetweenPhases = { _, _, onRewarded, _ -> adsBetweenPhases++; onRewarded() },
                onShowRewardedAdForContinue = { _, onDone -> onDone(true) },
                onCreditPoints = {},
                onCreditTrophies = { _, _, _ -> },
                onClaimRewards = { id, phase, points, trophies, continues, onDone ->
                    claimed = listOf(id, phase, points, trophies, continues)
                    onDone(true, null)
                },
            )
        }
        val first = rule.watchSequence()
        assertEquals(2, first.size)
        first.forEach { rule.onNodeWithText(symbolNames[it]).performClick() }
        rule.mainClock.advanceTimeBy(400)
        rule.onNodeWithText("Próxima fase").performClick()
        rule.mainClock.advanceTimeBy(400)
        assertEquals(1, adsBetweenPhases)
        rule.onNodeWithText(phase(2)).assertExists()

        val second = rule.watchSequence()
        rule.onNodeWithText(symbolNames[(second[0] + 1) % 4]).performClick()
        rule.mainClock.advanceTimeBy(400)
        // waitForIdle lets the state change recompose, and one frame applies it before the
        // button's enabled state is read.
        adState.value = ScreenKind.SECOND
        rule.waitForIdle()
        rule.mainClock.advanceTimeByFrame()
        rule.onNodeWithText("Continuar").assertIsNotEnabled()
        adState.value = ScreenKind.THIRD
        rule.waitForIdle()
        rule.mainClock.advanceTimeByFrame()
        rule.onNodeWithText("Continuar").assertIsEnabled().performClick()
        rule.mainClock.advanceTimeBy(400)
        // Continuing repeats the phase that was missed, showing the same sequence again rather
        // than a new one.
        assertEquals(second, rule.watchSequence())

        rule.onNodeWithText(symbolNames[(second[0] + 1) % 4]).performClick()
        rule.mainClock.advanceTimeBy(400)
        rule.onNodeWithText("Sair").performClick()
        rule.mainClock.advanceTimeBy(400)
        // With the id dropped, the claim carries phase 2, 2 points, 1 trophy and 1 continue, the
        // one taken after the first miss.
        assertEquals(listOf(2, 2, 1, 1), claimed!!.drop(1))
        rule.onNodeWithText("🏆 1").assertExists()
    }

    @Test
    fun playAgainStartsANewGameWithItsTwoContinues() {
        rule.mainClock.autoAdvance = false
        rule.setContent {
            MemoryGameScreen(
                adState = ScreenKind.THIRD,
                onBack = {},
                onShowAdBetweenPhases = { _, _, onRewarded, _ -> onRewarded() },
                onShowRewardedAdForContinue = { _, onDone -> onDone(true) },
                onCreditPoints = {},
                onCreditTrophies = { _, _, _ -> },
                onClaimRewards = null,
            )
        }
        fun missTheSequence() {
            rule.onNodeWithText(symbolNames[(rule.watchSequence()[0] + 1) % 4]).performClick()
            rule.mainClock.advanceTimeBy(400)
        }
        missTheSequence()
        // Two continues, each followed by another miss, use up the game's allowance, so a third
        // miss offers none.
        repeat(2) {
            rule.onNodeWithText("Continuar").performClick()
            rule.mainClock.advanceTimeBy(400)
            missTheSequence()
        }
        rule.onNodeWithText("Continuar").assertDoesNotExist()

        // A new game restores the continues, so a miss offers Continuar again.
        rule.onNodeWithText("Jogar novamente").performClick()
        rule.mainClock.advanceTimeBy(400)
        missTheSequence()
        rule.onNodeWithText("Continuar").assertExists()
    }
}
