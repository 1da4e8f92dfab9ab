/*
 * Returns at once unless readFlag reports visibleState as set; otherwise it suspends for 20
 * seconds before acting on the flag.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import com.pelranex.watchmoney.R
import kotlinx.coroutines.delay

class ClearFlagAfterDelay(
    val context: Context,
    val visibleState: MutableState<Boolean>,
    val messageState: MutableState<String>
) {
    suspend operator fun invoke() {
        if (!readFlag(visibleState)) return
        // Give up waiting after 20 seconds and show an error message.
        delay(20_000)
        // Rechecked after the wait, so a flag cleared in the meantime leaves the message
        // untouched.
        if (readFlag(visibleState)) {
            visibleState.value = false
            messageState.value = context.getString(R.string.game_session_invalid)
        }
    }
}
