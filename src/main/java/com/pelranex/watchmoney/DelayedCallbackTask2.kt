/*
 * Suspends for the given delay, then asks the RewardedAdManager to load an ad.
 */
package com.pelranex.watchmoney

internal class DelayedCallbackTask2(
    private val delayMillis: Long,
    private val owner: RewardedAdManager
) {
    suspend fun run() {
        kotlinx.coroutines.delay(delayMillis)
        owner.loadAd()
    }
}
