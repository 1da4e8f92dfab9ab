/*
 * Credits an ad reward through the user repository and hands the result to the caller, setting an
 * error state on failure.
 */
package com.pelranex.watchmoney

import android.util.Log

class RewardProcessingJob(
    private val owner: RewardedAdManager,
    private val onRewardGranted: () -> Unit,
    private val onResult: (AdWatchRewardResult) -> Unit,
) {
    suspend fun run() {
        try {
            val granted = owner.userRepository.creditAdReward()
            // onRewardGranted fires only when the returned total of ads watched is positive, so a
            // total of 0 skips it.
            if (granted.totalAdsWatched > 0) {
                onRewardGranted()
            }
            // The inner catch keeps a failing onResult from reaching the outer catch, which would
            // set the error state and call onResult a second time.
            try {
                onResult(granted)
            } catch (exception: Exception) {
                Log.w("ADMOB_REWARDED", "reward callback failed safely: ${exception.javaClass.simpleName}")
            }
        } catch (exception: Exception) {
            // Any failure sets the error state and still hands onResult a default AdWatchRewardResult once.
            ErrorLogger.logException(exception, "reward processing failed safely: ", "ADMOB_REWARDED")
            owner.adState.value = ErrorState("Não foi possível conectar ao servidor. Tente novamente.")
            try {
                onResult(AdWatchRewardResult())
            } catch (_: Exception) {
            }
        }
    }
}
