/*
 * Keeps at most one rewarded ad loaded and drives its display on the main thread. loadAd requests
 * an ad and reports progress through adState. If the load call throws, it posts an error and
 * schedules a retry that backs off. showRewardedAd launches a timeout watchdog and the show
 * routine, and they share one flag. handleReward is the close path that runs once per show: it
 * drops the used ad, posts an error state, launches a delayed activity task and preloads the next
 * ad. Helpers such as the load callback, the watchdog and the retry task receive this manager
 * itself, and the public fields let them change its state.
 */
package com.pelranex.watchmoney

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.MutableState
import app.ui.screens.AvatarAndRewardHandler
import app.ui.screens.StateResetAction
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class RewardedAdManager(
    val appContext: Context,
    val userRepository: GameStatsRepository
) {
    var rewardedAd: RewardedAd? = null

    var loading = false
    var showing = false
    var retryCount = 0
    var retryJob: Job? = null

    private val handler = AdLoadExceptionHandler(this)
    /**
     * SupervisorJob keeps one failed child from cancelling the others; Main.immediate runs a
     * launch at once when already on the main thread; handler receives uncaught coroutine errors.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate + handler)
    /**
     * Starts as ScreenKind.SECOND; loadAd sets ScreenKind.FIRST, and failures replace it with
     * ErrorState.
     */
    val adState = MutableStateFlow<BaseScreen>(
    ScreenKind.SECOND)
    val adStatusFlow: StateFlow<BaseScreen> = adState

    companion object {
        private const val TAG = "ADMOB_REWARDED"
        private const val TEST_AD_UNIT_ID = "ca-app-pub-3940256099942544/5224354917"

        /**
         * The close path shared by ad callbacks. The handled flag makes it run once per show even
         * if several callbacks fire. Later calls do nothing. It calls onDismiss last and ignores
         * any exception that onDismiss throws.
         */
        @JvmStatic
        fun handleReward(
            handled: Ref.BooleanRef,
            manager: RewardedAdManager,
            onDismiss: (() -> Unit)?,
            activity: Activity,
            message: String,
            label: String
        ) {
        if (!handled.element) {
            handled.element = true
            manager.showing = false
            // Must happen before loadAd below, whose guard returns early while an ad is still
            // held.
            manager.rewardedAd = null
            manager.adState.value = ErrorState(message)
            manager.scope.launch {
                DelayedActivityRunnable(activity, label, manager).run()
            }
            manager.loadAd()
            if (onDismiss != null) {
                try {
                    onDismiss()
                } catch (_: Exception) {
                }
            }
        }
        }
    }

    fun loadAd() {
        // This guard blocks overlapping requests and blocks reloading while an ad is held. Any
        // pending retry is cancelled because this call replaces it.
        if (loading || rewardedAd != null) return
        retryJob?.cancel()
        retryJob = null
        loading = true
        adState.value = ScreenKind.FIRST
        Log.d(TAG, "load start unit=$TEST_AD_UNIT_ID")
        try {
            val request = AdRequest.Builder().build()
            // The outcome arrives later through RewardedLoadCallback, which is handed this
            // manager.
            RewardedAd.load(
                appContext,
                TEST_AD_UNIT_ID,
                request,
                RewardedLoadCallback(this, 1)
            )
        } catch (error: Exception) {
            // A synchronous throw counts as a failed load. The flags are cleared so the next
            // loadAd is not blocked, and then a backoff retry is scheduled.
            ErrorLogger.logException(error, "load failed safely: ", TAG)
            rewardedAd = null
            loading = false
            adState.value = ErrorState(
                "An\u00fancio indispon\u00edvel. Tente novamente em alguns segundos."
            )
            scheduleRetry()
        }
    }

    /**
     * The Home watch button. Refuses while another ad shows or the activity is closing, reloads
     * when no ad is held, and otherwise starts the timeout watchdog and the show routine. A granted
     * reward stamps lastRewardAt and fills the reward overlay's other five states.
     */
    fun showRewardedAd(
        activity: Activity,
        lastRewardAt: MutableState<Long>,
        rewardAmount: MutableState<Int>,
        rewardValue: MutableState<Long>,
        rewardTier: MutableState<String?>,
        isJackpot: MutableState<Boolean>,
        rewardState: MutableState<RewardTier>
    ) {
        val rewardListener = AvatarAndRewardHandler(rewardAmount, rewardValue, rewardTier, isJackpot, rewardState)
        val rewardCallback = StateResetAction(lastRewardAt, 2)
        Log.d(TAG, "show requested loaded=${rewardedAd != null}")
        // Checks run in order: a show already running wins, then a finishing activity, then a
        // missing ad; the last two also start a reload.
        if (showing) {
            Log.w(TAG, "show ignored because another ad is already showing")
            adState.value = ErrorState("Anúncio já está em andamento.")
        } else if (activity.isFinishing || activity.isDestroyed) {
            Log.w(TAG, "show ignored because activity is finishing/destroyed")
            adState.value = ErrorState("Anúncio ainda não disponível. Tente novamente em alguns segundos.")
            loadAd()
        } else {
            val ad: RewardedAd? = rewardedAd
            if (ad == null) {
                Log.w(TAG, "show requested but ad is null")
                adState.value = ErrorState("Anúncio ainda não carregado. Tente novamente.")
                loadAd()
            } else {
                // Set before launching so a second tap is refused while the ad is up; handleReward
                // clears it.
                showing = true
                // Shared between the timeout watchdog and the show routine
                val sharedRef = Ref.BooleanRef()
                val watchdog = RewardedTimeoutWatchdog(this, sharedRef, null, activity)
                scope.launch { watchdog.run() }
                scope.launch {
                    rewardedAdRoutine(this@RewardedAdManager, ad, activity, sharedRef, null, rewardCallback, rewardListener)
                }
            }
        }
    }

    /**
     * Gives the window back to the app after the ad closed or failed, as MainActivity.onResume
     * does when no ad is up; reason is only logged.
     */
    fun show(activity: Activity, reason: String) {
        Log.d(TAG, "restore window after ad reason=$reason")
        (activity as? ComponentActivity)?.enableEdgeToEdge()
    }

    fun scheduleRetry() {
        retryCount += 1
        // The delay grows with the failure count: 5 s after the first failure, 15 s after the
        // second, and 30 s after the third and every later one.
        val delayMs = when (retryCount) {
            1 -> 5_000L
            2 -> 15_000L
            else -> 30_000L
        }

        Log.d(TAG, "retry scheduled delayMs=$delayMs failures=$retryCount")
        // Cancelling the older job leaves at most one retry pending.
        retryJob?.cancel()
        retryJob = scope.launch {
            DelayedCallbackTask2(delayMs, this@RewardedAdManager).run()
        }
    }
}
