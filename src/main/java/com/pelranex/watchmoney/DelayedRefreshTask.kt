/*
 * Suspends for intervalMs, then asks the AdManager to load an interstitial.
 */
package com.pelranex.watchmoney

import kotlinx.coroutines.delay

suspend fun delayedRefreshTask(
    intervalMs: Long,
    loader: com.pelranex.watchmoney.AdManager
) {
    delay(intervalMs)
    loader.loadInterstitial()
}
