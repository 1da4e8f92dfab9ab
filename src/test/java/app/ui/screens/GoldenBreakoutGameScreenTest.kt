/*
 * Plays the golden breakout screen on a paused clock: it clears level 1 by steering the paddle
 * from the drawn ball, loses the ball on level 2, continues through an ad, then closes and claims.
 * Ad callbacks grant their rewards at once, and onFinishLevel records its arguments before calling
 * onDone(null).
 */
package app.ui.screens

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.pelranex.watchmoney.R
import com.pelranex.watchmoney.ScreenKind
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.ComposeHost

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [IconBitmapShadow::class])
class GoldenBreakoutGameScreenTest {
    val rule = createAndroidComposeRule<ComponentActivity>()
    @get:Rule val chain: RuleChain = RuleChain.outerRule(ComposeHost()).around(rule)

    private fun text(id: Int, vararg args: Any) = ApplicationProvider.getApplicationContext<Context>().getString(id, *args)

    /**
     * The board's left edge is taken from the close button's left bound, and the start touch goes
     * at the vertical centre of the complete-phase title.
     */
    private fun play(paddleFor: (ball: Offset, previous: Offset, width: Float, height: Float) -> Float?) = rule.playBreakout(
        rule.activity.window.decorView,
        rule.onNodeWithContentDescription(text(R.string.common_close)).fetchSemanticsNode().boundsInRoot.left,
        rule.onNodeWithText(text(R.string.breakout_complete_phase_title)).fetchSemanticsNode().boundsInRoot.center.y,
        paddleFor,
    )

    @Test
    fun clearsALevelLosesTheBallContinuesAndClaims() {
        var claimed: List<Any>? = null
        rule.mainClock.autoAdvance = false
        rule.setContent {
            GoldenBreakoutGameScreen(
                adState = ScreenKind.THIRD,
                onBack = {},
                onShowAdBetweenPhases = { _, onRewarded, _ -> onRewarded() },
                onShowRewardedAdForContinue = { onRewarded, _ -> onRewarded() },
                onCreditPoints = {},
                onCreditTrophies = { _, _, _ -> },
                onFinishLevel = { id, points, trophies, highest, completed, onDone ->
                    claimed = listOf(id, points, trophies, highest, completed)
                    onDone(null)
                },
            )
        }
        rule.mainClock.advanceTimeBy(100)
        // Level 1: the ball is met low on the board, off centre in the way it goes, so it sweeps
        // across the blocks until none is left.
        var hits = 0
        play { ball, previous, width, height ->
            if (ball.y < previous.y && previous.y > 0.7f * height) hits++
            if (ball.y <= previous.y || ball.y < 0.6f * height) return@play null
            val way = if (ball.x >= previous.x) 1f else -1f
            // The paddle is placed behind the ball by 0.8 or 0.35 of 0.11 width, alternating with
            // the hit count: at width 1000, x 500 moving right and an even count, it goes to 500 -
            // 88 = 412.
            ball.x - way * (if (hits % 2 == 0) 0.8f else 0.35f) * 0.11f * width
        }
        rule.onNodeWithText(text(R.string.breakout_phase_complete, 1)).assertExists()
        rule.onNodeWithText(text(R.string.breakout_next_phase)).performClick()
        rule.mainClock.advanceTimeBy(100)
        rule.onNodeWithText(text(R.string.breakout_new_hint, 2)).assertExists()

        // Level 2: the paddle keeps away from the ball, which falls off the board.
        play(missTheBall)
        rule.onNodeWithText(text(R.string.breakout_game_over)).assertExists()
        // The ad callback rewards at once, so this continue resumes level 2 with its hint shown
        // again.
        rule.onNodeWithText(text(R.string.breakout_continue_with_ad, 2)).performClick()
        rule.mainClock.advanceTimeBy(100)
        rule.onNodeWithText(text(R.string.breakout_new_hint, 2)).assertExists()

        // Closing mid-level brings up the exit choice, and picking claim ends the run.
        rule.onNodeWithContentDescription(text(R.string.common_close)).performClick()
        rule.mainClock.advanceTimeBy(100)
        rule.onNodeWithText(text(R.string.breakout_exit_claim)).performClick()
        rule.mainClock.advanceTimeBy(400)
        // Points count the blocks destroyed: all 18 of level 1 and any hit before the ball fell.
        val points = claimed!![1] as Int
        assertTrue(points >= 18)
        // After the id and points come trophies, highest and completed, expected as 1, 2, 1.
        assertEquals(listOf(1, 2, 1), claimed!!.drop(2))
        rule.onNodeWithText(text(R.string.breakout_reward_points, points)).assertExists()
    }
}
