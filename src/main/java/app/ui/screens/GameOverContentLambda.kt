/*
 * Shows the game-over panel inside a `WMCard`. It does this by passing ten constructor values
 * straight to `GameOverCardContent`. Calling `invoke` needs an `AnimatedVisibilityScope` receiver.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.pelranex.watchmoney.BaseScreen
import ui.components2.WMCard

internal class GameOverContentLambda(
    private val score: Int,
    private val message: String,
    private val isActive: Boolean,
    private val state: BaseScreen,
    private val onRetry: () -> Unit,
    private val isLoading: Boolean,
    private val isHighScore: Boolean,
    private val onDismiss: () -> Unit,
    private val onExit: () -> Unit,
    private val level: Int,
        ) {

        @Composable
        operator fun AnimatedVisibilityScope.invoke() {
        WMCard {
        // The arguments are passed by position. The Boolean and lambda pairs could be swapped
        // without a compile error, so the order must match `GameOverCardContent`'s parameters.
        GameOverCardContent(score, message, isActive, state, onRetry, isLoading, isHighScore, onDismiss, onExit, level)
    }
    }
    }
