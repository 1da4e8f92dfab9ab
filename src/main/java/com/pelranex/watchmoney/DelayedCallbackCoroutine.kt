/*
 * Waits 500 ms, then calls the callback with RewardTier.NONE.
 */
package com.pelranex.watchmoney

import kotlinx.coroutines.delay

suspend fun DelayedCallbackCoroutine(callback: (RewardTier) -> Unit) {
    delay(500)
    callback(RewardTier.NONE)
}
