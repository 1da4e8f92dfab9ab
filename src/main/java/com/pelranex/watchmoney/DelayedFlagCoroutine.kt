/*
 * Waits 1800 ms, then sets the given Compose state to true.
 */
package com.pelranex.watchmoney

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun DelayedFlagCoroutine(state: MutableState<Boolean>) {
    delay(1800)
    state.value = true
}
