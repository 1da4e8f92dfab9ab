/*
 * Returns content for an AnimatedVisibilityScope, shown as the animated child of a visibility
 * container. It stacks a text button over the login footer, 2dp apart and centred.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import ui.color.DimenTokens

fun LoginTextButtonContent(visibleState: MutableState<Boolean>): @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Each click flips visibleState, which the caller owns. Zero vertical padding keeps the
        // button tight. Its label comes from LambdaSingletonFive.loginLanguageButton, called with
        // the button's RowScope.
        TextButton(
            onClick = { visibleState.value = !visibleState.value },
            contentPadding = PaddingValues(horizontal = DimenTokens.spacing, vertical = 0.dp),
            content = { LambdaSingletonFive.loginLanguageButton(this) },
        )
        LoginFooterText()
    }
}
