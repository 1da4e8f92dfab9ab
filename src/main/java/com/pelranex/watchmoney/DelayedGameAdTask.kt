/*
 * Suspends for delayMillis without blocking a thread, then calls controller.loadRewarded().
 */
package com.pelranex.watchmoney

import kotlinx.coroutines.delay

class DelayedGameAdTask(
    private val delayMillis: Long,
    private val controller: AdManager
) {
    suspend fun run() {
        delay(delayMillis)
        controller.loadRewarded()
    }
}
