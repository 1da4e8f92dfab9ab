/*
 * Suspends ten seconds, then runs cb; cancelling during the wait skips it.
 */
package com.pelranex.watchmoney

import kotlinx.coroutines.delay

suspend fun delayedCallbackTask(cb: () -> Unit) {
    delay(10000L)
    cb()
}
