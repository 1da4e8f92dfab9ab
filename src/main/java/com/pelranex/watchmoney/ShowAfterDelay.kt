package com.pelranex.watchmoney

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Sets the flag to true after 3.5 seconds
suspend fun WatchStatsShowAfterDelay(showBackToHome: MutableState<Boolean>) {
    delay(3500)
    // This is reached only if the coroutine was not cancelled during the wait.
    showBackToHome.value = true
}
