package app.ui.anim

import androidx.compose.runtime.mutableStateOf

/**
 * Set a new startTime together with visible true to replay the burst.
 */
class ConfettiState {
    val visible = mutableStateOf(false)
    val startTime = mutableStateOf(0L)
}
