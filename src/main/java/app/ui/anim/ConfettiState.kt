/*
 * ConfettiState holds ConfettiOverlay's visibility flag and restart key, and rememberConfettiState
 * keeps one instance across recompositions.
 */
package app.ui.anim

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

class ConfettiState {
    val visible = mutableStateOf(false)
    val startTime = mutableStateOf(0L)
}

@Composable
fun rememberConfettiState(): ConfettiState = remember { ConfettiState() }
