package app.ui.screens

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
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
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MemoryGameScreenTest {
    val rule = createComposeRule()
    @get:Rule val chain = withComponentActivity(rule)

    /** Reads the sequence off the screen as a player does: the lit button grows while it shows. */
    private fun watchSequence(): List<Int> {
        val samples = mutableListOf<List<Float>>()
        while (rule.onAllNodesWithText("Sua vez!").fetchSemanticsNodes().isEmpty()) {
            samples += symbolNames.map { rule.onNodeWithText(it, useUnmergedTree = true).fetchSemanticsNode().boundsInRoot.width }
            rule.mainClock.advanceTimeBy(50)
        }
        rule.mainClock.advanceTimeBy(300)
        val base = symbolNames.indices.map { i -> samples.minOf { it[i] } }
        val lit = samples.map { w -> w.indices.singleOrNull { w[it] > base[it] * 1.03f } }
        return lit.filterIndexed { i, symbol -> symbol != null && (i == 0 || lit[i - 1] == null) }.map { it!! }
    }

    private fun phase(n: Int) = ApplicationProvider.getApplicationContext<Context>().getString(R.string.phase_label, n)

    @Test
    fun playsPhasesContinuesAfterAnAdAndClaimsTheRun() {
        val adState = mutableStateOf<BaseScreen>(ScreenKind.THIRD)
        var adsBetweenPhases = 0
        var claimed: List<Any>? = null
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
        val first = watchSequence()
        assertEquals(2, first.size)
        first.forEach { rule.onNodeWithText(symbolNames[it]).performClick() }
        rule.mainClock.advanceTimeBy(400)
        rule.onNodeWithText("Próxima fase").performClick()
        rule.mainClock.advanceTimeBy(400)
        assertEquals(1, adsBetweenPhases)
        rule.onNodeWithText(phase(2)).assertExists()

        val second = watchSequence()
        rule.onNodeWithText(symbolNames[(second[0] + 1) % 4]).performClick()
        rule.mainClock.advanceTimeBy(400)
        adState.value = ScreenKind.SECOND
        rule.waitForIdle()
        rule.mainClock.advanceTimeByFrame()
        rule.onNodeWithText("Continuar").assertIsNotEnabled()
        adState.value = ScreenKind.THIRD
        rule.waitForIdle()
        rule.mainClock.advanceTimeByFrame()
        rule.onNodeWithText("Continuar").assertIsEnabled().performClick()
        rule.mainClock.advanceTimeBy(400)
        assertEquals(second, watchSequence())

        rule.onNodeWithText(symbolNames[(second[0] + 1) % 4]).performClick()
        rule.mainClock.advanceTimeBy(400)
        rule.onNodeWithText("Sair").performClick()
        rule.mainClock.advanceTimeBy(400)
        assertEquals(listOf(2, 2, 1, 1), claimed!!.drop(1))
        rule.onNodeWithText("🏆 1").assertExists()
    }
}
