/*
 * Drives the dodge-lightning screen end to end on a paused clock: it clears phase 1 by dodging, is
 * hit in phase 2, continues through an ad, is hit again and claims. Every ad callback grants its
 * reward at once, and the claim callback records its arguments and reports success.
 */
package app.ui.screens

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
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
class DodgeLightningGameScreenTest {
    val rule = createAndroidComposeRule<ComponentActivity>()
    /**
     * RuleChain runs ComposeHost outside the compose rule, so its setup comes first and its
     * teardown last.
     */
    @get:Rule val chain: RuleChain = RuleChain.outerRule(ComposeHost()).around(rule)

    private fun text(id: Int, vararg args: Any) = ApplicationProvider.getApplicationContext<Context>().getString(id, *args)
    private fun play(targetFor: (boltX: Float, width: Float) -> Float) =
        rule.playDodgePhase(rule.activity.window.decorView, text(R.string.dodge_playing_hint), targetFor)

    @Test
    fun dodgesAPhaseIsHitContinuesAfterAnAdAndClaims() {
        var claimed: List<Any>? = null
        // With auto-advance off, the game moves only when the test calls advanceTimeBy, so each
        // drawn frame can be read before the next one.
        rule.mainClock.autoAdvance = false
        rule.setContent {
            DodgeLightningGameScreen(
                adState = ScreenKind.THIRD,
                onBack = {},
                onShowAdBetweenPhases = { _, onRewarded, _ -> onRewarded() },
                onShowRewardedAdForContinue = { onRewarded, _ -> onRewarded() },
                onCreditPoints = {},
                onCreditTrophies = { _, _, _ -> },
                onClaimRewards = { id, points, trophies, reached, bonus, onDone ->
                    claimed = listOf(id, points, trophies, reached, bonus)
                    onDone(true, null)
                },
            )
        }
        rule.onNodeWithText("Start").performClick()
        rule.mainClock.advanceTimeBy(100)
        play(dodge)
        rule.onNodeWithText(text(R.string.dodge_phase_cleared_title)).assertExists()
        rule.onNodeWithText("Next phase").performClick()
        rule.mainClock.advanceTimeBy(100)
        rule.onNodeWithText(text(R.string.phase_label, 2)).assertExists()

        // standUnder moves the player under the lowest incoming bolt, so it is hit and the game
        // ends.
        play(standUnder)
        rule.onNodeWithText(text(R.string.dodge_game_over_title)).assertExists()
        // The number in the Continue label drops by one for each continue used, as the later
        // Continue (1) check shows.
        rule.onNodeWithText("Continue (2)").performClick()
        rule.mainClock.advanceTimeBy(100)
        rule.onNodeWithText(text(R.string.phase_label, 2)).assertExists()
        rule.onNodeWithText("0/3").assertExists()

        play(standUnder)
        rule.onNodeWithText("Continue (1)").assertExists()
        rule.onNodeWithText("Claim").performClick()
        rule.mainClock.advanceTimeBy(500)
        // drop(1) skips the id, leaving points, trophies, reached and bonus, expected as 1, 0, 1,
        // 0.
        assertEquals(listOf(1, 0, 1, 0), claimed!!.drop(1))
        rule.onNodeWithText(text(R.string.dodge_reward_title)).assertExists()
    }
}
