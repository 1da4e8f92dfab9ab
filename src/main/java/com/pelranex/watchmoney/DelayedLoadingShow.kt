/*
 * Sets the loading flag to true after two seconds, unless the coroutine is cancelled first.
 */
package com.pelranex.watchmoney

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun delayedLoadingShow(loadingState: MutableState<Boolean>) {
    delay(2_000)
    loadingState.value = true
}
