/*
 * Sets the loading flag to true after 2.4 seconds; cancelling the coroutine earlier leaves it
 * unchanged.
 */
package com.pelranex.watchmoney

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun delayedLoadingShowLong(loadingState: MutableState<Boolean>) {
    delay(2_400)
    loadingState.value = true
}
