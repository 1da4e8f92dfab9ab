/*
 * Renders HomeScreen with a recording lambda in each explore card's callback slot and no-ops in
 * the others, then clicks every card by its title and checks the recorded keys. A card wired to
 * the wrong callback adds the wrong key or none, so the ordered list comparison catches it.
 */
package app.ui.screens

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.pelranex.watchmoney.AppConfig
import com.pelranex.watchmoney.CloudflareAchievementsState
import com.pelranex.watchmoney.CloudflareWalletPreviewState
import com.pelranex.watchmoney.ScreenKind
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ComposeHost

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private val compose = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(ComposeHost()).around(compose)

    @Test
    fun eachExploreCardOpensItsScreen() {
        val opened = mutableListOf<String>()
        compose.setContent {
            HomeScreen(
                null, CloudflareWalletPreviewState(), ScreenKind.SECOND, {}, AppConfig(), emptyList<String>(),
                { opened += "memory" }, { opened += "dodge" }, { opened += "breakout" },
                { opened += "wallet" }, {}, {}, null, CloudflareAchievementsState(),
                { opened += "achievements" }, { opened += "history" }, { opened += "daily_bonus" }, 0L, 0
            )
        }
        for (title in listOf("Memória Rápida", "Desvio Relâmpago", "Quebra-Blocos Dourado", "Bônus diário", "Conquistas", "Histórico", "Carteira")) {
            // Each card is scrolled into view before the click, since the list need not fit on the
            // screen.
            compose.onNodeWithText(title).performScrollTo().performClick()
        }
        assertEquals(listOf("memory", "dodge", "breakout", "daily_bonus", "achievements", "history", "wallet"), opened)
    }
}
