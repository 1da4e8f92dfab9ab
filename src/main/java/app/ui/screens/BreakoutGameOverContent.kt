/*
 * Wraps the game-over screen in a card: this composable object holds nine values and, when
 * invoked, passes them in the same order to GameOverContent inside the card's content slot.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import com.pelranex.watchmoney.BaseScreen
import ui.components2.WMCard as card

class BreakoutGameOverContent(
    val lives: Int,
    val bestMeters: String,
    val isLoggedIn: Boolean,
    val userInput: BaseScreen,
    val rankingLoading: Boolean,
    val onConfirm: () -> Unit,
    val nickname: Boolean,
    val traveled: () -> Unit,
    val dirty: Int,
) : @Composable (Any?) -> Unit {
    /**
     * The scope argument is ignored; every value comes from the constructor.
     */
    @Composable
    override fun invoke(scope: Any?) {
        card(
            content = {
                GameOverContent(
                    lives,
                    bestMeters,
                    isLoggedIn,
                    userInput,
                    rankingLoading,
                    onConfirm,
                    nickname,
                    traveled,
                    dirty,
                )
            },
        )
    }
}
