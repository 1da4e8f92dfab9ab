package app.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import com.pelranex.watchmoney.R
import kotlinx.coroutines.delay

private const val LOADING_TIMEOUT_MS = 20_000L

/**
 * Waits while loading is still active and, if it has not finished by then,
 * stops it and shows the timeout message.
 */
suspend fun LoadingTimeout(
    context: Context,
    isLoading: MutableState<Boolean>,
    message: MutableState<String?>
) {
    if (!isLoading.value) return

    delay(LOADING_TIMEOUT_MS)

    // Loading may have finished during the wait, so check again; otherwise the timeout message
    // would replace a completed load.
    if (isLoading.value) {

        isLoading.value = false

        val timeoutText = context.getString(R.string.loading_timeout)

        message.value = timeoutText
    }
}
