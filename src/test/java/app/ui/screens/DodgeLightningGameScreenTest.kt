package app.ui.screens

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import com.pelranex.watchmoney.R
import com.pelranex.watchmoney.ScreenKind
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.math.abs
import kotlin.math.sign
import testsupport.ComposeHost

@RunWith(RobolectricTestRunner::class)
class DodgeLightningGameScreenTest {
    val rule = createAndroidComposeRule<ComponentActivity>()
    @get:Rule val chain: RuleChain = RuleChain.outerRule(ComposeHost()).around(rule)

    private fun text(id: Int, vararg args: Any) = ApplicationProvider.getApplicationContext<Context>().getString(id, *args)
    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Drags the player by [dx] pixels: one gesture past the touch slop, then the distance. */
    private fun drag(dx: Float) {
        if (abs(dx) < 1f) return
        val at = rule.onNodeWithText(text(R.string.dodge_playing_hint)).fetchSemanticsNode().boundsInRoot.center
        rule.onRoot().performTouchInput {
            down(at)
            moveBy(Offset(sign(dx) * (viewConfiguration.touchSlop + 1f), 0f))
            moveBy(Offset(dx - sign(dx), 0f))
            up()
        }
    }

    /**
     * Plays the current phase by what is drawn: the player is the larger circle, bolts the smaller
     * ones. [targetFor] gets the lowest bolt still coming and the board width, and says where the
     * player should stand; the phase ends when the board stops playing.
     */
    private fun play(targetFor: (boltX: Float, width: Float) -> Float) {
        while (shown(text(R.string.dodge_playing_hint))) {
            val circles = rule.drawnCircles()
            val player = circles.maxByOrNull { it.radius } ?: break
            val dp = player.radius / 14f
            val width = rule.onRoot().fetchSemanticsNode().size.width.toFloat()
            circles.filter { it.radius < player.radius && it.centerY < player.centerY + 24 * dp && it.centerY > player.centerY - 160 * dp }
                .maxByOrNull { it.centerY }
                ?.let { bolt -> drag(targetFor(bolt.centerX, width).coerceIn(14 * dp, width - 14 * dp) - player.centerX) }
            rule.mainClock.advanceTimeBy(80)
        }
        rule.mainClock.advanceTimeBy(500)
    }

    private val dodge = { boltX: Float, width: Float -> if (boltX < width / 2) width else 0f }
    private val standUnder = { boltX: Float, _: Float -> boltX }

    @Test
    fun dodgesAPhaseIsHitContinuesAfterAnAdAndClaims() {
        var claimed: List<Any>? = null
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

        play(standUnder)
        rule.onNodeWithText(text(R.string.dodge_game_over_title)).assertExists()
        rule.onNodeWithText("Continue (2)").performClick()
        rule.mainClock.advanceTimeBy(100)
        rule.onNodeWithText(text(R.string.phase_label, 2)).assertExists()
        rule.onNodeWithText("0/3").assertExists()

        play(standUnder)
        rule.onNodeWithText("Continue (1)").assertExists()
        rule.onNodeWithText("Claim").performClick()
        rule.mainClock.advanceTimeBy(500)
        assertEquals(listOf(1, 0, 1, 0), claimed!!.drop(1))
        rule.onNodeWithText(text(R.string.dodge_reward_title)).assertExists()
    }
}
