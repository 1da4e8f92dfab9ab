/*
 * Loads and shows full-screen ads through the Google Mobile Ads SDK for one interstitial and one
 * rewarded slot, and publishes the rewarded slot's status as a StateFlow. Loads hand their outcome
 * to separate callback objects that are given this manager. showRewarded and showPhaseRewarded
 * take the cached rewarded ad, attach a FullScreenContentCallback and arm a 60-second timeout.
 * Every ending then goes through a once-only finish step that clears the show state, starts the
 * next load and calls one of the caller's callbacks.
 */
package com.pelranex.watchmoney

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Wraps one interstitial and one rewarded ad slot, keeping at most one cached ad and one load in
 * flight for each. adStateView is set to FIRST when a rewarded load starts, to THIRD when it
 * succeeds, to an ErrorState when it fails, and to SECOND on show or finish.
 */
class AdManager(context: Context) {
    companion object {
        /**
         * True when the activity is finishing or destroyed; both show methods then reject the
         * request and start a load, and the delayed finish log is skipped.
         */
        private fun isActivityGone(activity: Activity): Boolean =
            activity.isFinishing || activity.isDestroyed
    }

    /**
     * Only the application context is stored, so the Context passed in, possibly an Activity, is
     * not retained; both loads use this one.
     */
    private val appContext: Context = context.applicationContext
    /**
     * SupervisorJob keeps a failing child coroutine from cancelling its siblings; Main.immediate
     * runs a launched block at once when already on the main thread.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    val adStateFlow = MutableStateFlow<BaseScreen>(ScreenKind.SECOND)
    val adStateView: StateFlow<BaseScreen> = adStateFlow

    /**
     * Each load returns early while its slot's ad is cached or its loading flag is set, so at most
     * one load and one cached ad exist per slot.
     */
    var interstitialAd: InterstitialAd? = null
    var rewardedAd: RewardedAd? = null
    var interstitialLoading = false
    var rewardedLoading = false
    private var lastShowTime: Long = 0L
    private var lastShowSource: String = ""
    var rewardedFailureCount = 0
    var interstitialFailureCount = 0
    private var retryCount = 0
    /**
     * Readable outside but set only here: both become true when a show starts and false in the
     * finish step.
     */
    var rewardedShowing = false
        private set
    var rewardInProgress = false
        private set
    /**
     * rewardedLoadJob holds a retry scheduled by maybeRetryLoad, and each load cancels its own
     * slot's job before starting; showJob holds the 60-second show timeout.
     */
    var interstitialLoadJob: Job? = null
    var rewardedLoadJob: Job? = null
    var showJob: Job? = null

    /**
     * Shared cleanup after a showRewarded show ends: clears the showing flags and the ad field,
     * returns the state to SECOND, cancels the timeout and starts the next load. It calls no
     * caller callback; its caller chooses one.
     */
    private fun finishRewarded(
        source: String,
        earned: Boolean,
        activity: Activity,
        reason: String
    ) {
        Log.d(
            "GAME_ADS",
            "finish rewarded source=$source reason=$reason earned=$earned"
        )
        rewardedShowing = false
        rewardInProgress = false
        rewardedAd = null
        adStateFlow.value = ScreenKind.SECOND
        // When the timeout coroutine itself reaches here, cancelling it only takes effect at its
        // next suspension point, so the rest of the finish still runs.
        showJob?.cancel()
        showJob = null
        scope.launch {
            delay(250)
            if (!isActivityGone(activity)) {
                Log.d("GAME_ADS", "rewarded finished source=$source reason=$reason")
            }
        }
        // rewardedAd was just cleared, so this starts a load unless one is already in flight.
        loadRewarded()
    }

    /**
     * Starts one interstitial load unless one is in flight or an ad is cached; the outcome goes to
     * InterstitialLoadCallback, which is given this manager.
     */
    fun loadInterstitial() {
        if (interstitialLoading || interstitialAd != null) return
        interstitialLoadJob?.cancel()
        interstitialLoadJob = null
        interstitialLoading = true
        val unitId = "ca-app-pub-3940256099942544/1033173712"
        Log.d("GAME_ADS", "load interstitial unit=$unitId")
        val request = AdRequest.Builder().build()
        InterstitialAd.load(appContext, unitId, request, InterstitialLoadCallback(this))
    }

    /**
     * Same guard as loadInterstitial for the rewarded slot; the state turns FIRST only when a load
     * actually starts, and RewardedLoadCallback is given this manager.
     */
    fun loadRewarded() {
        if (rewardedLoading || rewardedAd != null) return
        // Cancels a pending maybeRetryLoad retry, since this load replaces it.
        rewardedLoadJob?.cancel()
        rewardedLoadJob = null
        rewardedLoading = true
        // FIRST until RewardedLoadCallback reports THIRD (ready) or an ErrorState.
        adStateFlow.value = ScreenKind.FIRST
        val unitId = "ca-app-pub-3940256099942544/5224354917"
        Log.d("GAME_ADS", "load rewarded unit=$unitId")
        val request = AdRequest.Builder().build()
        RewardedAd.load(appContext, unitId, request, RewardedLoadCallback(this, 0))
    }

    /**
     * Rejects a request whose source equals the last accepted one and arrives under 2000 ms later.
     * A rejection leaves the stored time unchanged: accepted at t=10000, the same source at 11500
     * is blocked, at 12100 accepted. Any other source is accepted and becomes the new reference.
     */
    private fun isDuplicateShow(source: String): Boolean {
        val now = System.currentTimeMillis()
        if (source == lastShowSource && now - lastShowTime < 2000) {
            Log.w("GAME_ADS", "blocked duplicate show request source=$source")
            return true
        }
        lastShowTime = now
        lastShowSource = source
        return false
    }

    /**
     * Schedules a delayed rewarded reload with a doubling delay of 5 shl retryCount seconds: the
     * first call waits 10 s, the second 20 s, and the third schedules nothing and sets the state
     * to SECOND.
     */
    private fun maybeRetryLoad() {
        retryCount += 1
        if (retryCount >= 3) {
            adStateFlow.value = ScreenKind.SECOND
            return
        }
        val retrySeconds = 5L shl retryCount
        // Kept in rewardedLoadJob so a direct loadRewarded before the delay ends cancels this
        // retry.
        rewardedLoadJob = scope.launch {
            delay(retrySeconds * 1000L)
            loadRewarded()
        }
    }

    /**
     * Shows the cached rewarded ad for source. Rejections come in order: duplicate, dead activity,
     * no cached ad, already showing; each calls onUnavailable with a short code. Otherwise the end
     * is reported once: onRewarded or onClosed on dismissal, depending on earned, or onUnavailable
     * on a show failure, exception or timeout.
     */
    fun showRewarded(
        activity: Activity,
        source: String,
        onRewarded: () -> Unit,
        onClosed: () -> Unit,
        onUnavailable: (String) -> Unit
    ) {
        Log.d(
            "GAME_ADS",
            "show rewarded source=$source loaded=${rewardedAd != null} isShowing=$rewardedShowing"
        )
        // The duplicate check runs first, so a request later rejected as not loaded or for a dead
        // activity still opens a 2-second window for its source.
        if (isDuplicateShow(source)) {
            // Each caller callback is wrapped so its exception cannot interrupt the manager's own
            // steps; every call below does the same.
            try {
                onUnavailable("duplicate_show_request")
            } catch (_: Exception) {}
            return
        }
        if (isActivityGone(activity)) {
            Log.w("GAME_ADS", "show rewarded invalid_activity source=$source")
            loadRewarded()
            try {
                onUnavailable("invalid_activity")
            } catch (_: Exception) {}
            return
        }
        val ad = rewardedAd
        if (ad == null) {
            Log.w("GAME_ADS", "show rewarded not loaded source=$source")
            loadRewarded()
            try {
                onUnavailable("not_loaded")
            } catch (_: Exception) {}
            return
        }
        // The no-ad branch above starts a load even while an ad is on screen, so a cached ad can
        // coexist with a running show.
        if (rewardedShowing) {
            Log.w("GAME_ADS", "show rewarded already showing source=$source")
            try {
                onUnavailable("already_showing")
            } catch (_: Exception) {}
            return
        }

        // Per-show flags captured by the callbacks below: earned is set by the reward listener,
        // finished lets the end run once, showCalled tells the timeout the ad appeared.
        var earned = false
        var finished = false
        var showCalled = false

        // Cleans up only once and reports the reason as unavailable
        fun finishRewardedOnce(reason: String) {
            if (finished) return
            finished = true
            finishRewarded(source, earned, activity, reason)
            try {
                onUnavailable(reason)
            } catch (_: Exception) {}
        }

        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdClicked() {
                Log.d(
                    "GAME_ADS",
                    "rewarded clicked source=$source"
                )
            }

            override fun onAdShowedFullScreenContent() {
                // After this the timeout no longer ends the show; only a dismissal or a failure
                // event does.
                showCalled = true
                adStateFlow.value = ScreenKind.SECOND
                Log.d("GAME_ADS", "rewarded shown source=$source")
            }

            override fun onAdDismissedFullScreenContent() {
                Log.d(
                    "GAME_ADS",
                    "rewarded closed source=$source earned=$earned"
                )
                // Checks finished itself instead of using finishRewardedOnce, because a dismissal
                // reports onRewarded or onClosed, not onUnavailable.
                if (finished) return
                finished = true
                finishRewarded(source, earned, activity, "closed")
                if (earned) {
                    try {
                        onRewarded()
                    } catch (_: Exception) {}
                } else {
                    try {
                        onClosed()
                    } catch (_: Exception) {}
                }
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                Log.w(
                    "GAME_ADS",
                    "rewarded failed to show source=$source code=${error.code} reason=${error.message}"
                )
                finishRewardedOnce("failed")
            }
        }

        // Cleared before showing so no further call can reach this ad; the local ad still holds it
        // for show().
        rewardedAd = null
        rewardedShowing = true
        rewardInProgress = true
        adStateFlow.value = ScreenKind.SECOND
        showJob?.cancel()
        // If the SDK has not reported the ad shown within 60 s, the show ends as failed; an
        // earlier finish cancels this job.
        showJob = scope.launch {
            delay(60_000L)
            if (!showCalled) {
                Log.w("GAME_ADS", "rewarded timeout fallback source=$source")
                finishRewardedOnce("failed")
            }
        }

        // runOnUiThread runs the block at once on the UI thread or posts it otherwise; the outer
        // catch covers that call, the inner one covers ad.show.
        try {
            activity.runOnUiThread {
                try {
                    ad.show(activity) { reward ->
                        earned = true
                        Log.d(
                            "GAME_ADS",
                            "rewarded reward earned type=${reward.type} amount=${reward.amount}"
                        )
                    }
                } catch (error: Exception) {
                    Log.w(
                        "GAME_ADS",
                        "rewarded show crash source=$source error=${error.javaClass.simpleName}"
                    )
                    finishRewardedOnce("failed")
                }
            }
        } catch (error: Exception) {
            Log.w(
                "GAME_ADS",
                "rewarded failed to show source=$source runOnUiThread=${error.javaClass.simpleName}"
            )
            finishRewardedOnce("run_on_ui_thread_exception")
        }
    }

    /**
     * Same flow as showRewarded, but onUnavailable gets user-facing text instead of codes, and
     * every ending, dismissal included, goes through finishPhaseRewarded, which repeats
     * finishRewarded's cleanup and then picks the callback. A timeout or show failure therefore
     * yields the generic unavailable text.
     */
    fun showPhaseRewarded(
        activity: Activity,
        source: String,
        onRewarded: () -> Unit,
        onClosed: () -> Unit,
        onUnavailable: (String) -> Unit
    ) {
        Log.d(
            "GAME_ADS",
            "show phase rewarded requested source=$source loaded=${rewardedAd != null} isShowing=$rewardedShowing"
        )
        if (isDuplicateShow(source)) {
            try {
                onUnavailable("Aguarde o anúncio atual terminar.")
            } catch (_: Exception) {}
            return
        }
        if (isActivityGone(activity)) {
            Log.w("GAME_ADS", "show phase rewarded invalid_activity source=$source")
            loadRewarded()
            try {
                onUnavailable("Anúncio indisponível. Tente novamente.")
            } catch (_: Exception) {}
            return
        }
        val ad = rewardedAd
        if (ad == null) {
            Log.w("GAME_ADS", "load phase rewarded not loaded source=$source")
            loadRewarded()
            try {
                onUnavailable("Anúncio ainda não carregou. Tente novamente.")
            } catch (_: Exception) {}
            return
        }
        if (rewardedShowing) {
            Log.w("GAME_ADS", "show phase rewarded already showing source=$source")
            try {
                onUnavailable("Aguarde o anúncio atual terminar.")
            } catch (_: Exception) {}
            return
        }

        var earned = false
        var finished = false
        var showCalled = false

        // Cleans up only once, then calls the callback that matches the result
        fun finishPhaseRewarded(reason: String, result: String) {
            if (finished) return
            finished = true
            Log.d(
                "GAME_ADS",
                "finish phase rewarded source=$source reason=$reason earned=$earned"
            )
            rewardedShowing = false
            rewardInProgress = false
            rewardedAd = null
            adStateFlow.value = ScreenKind.SECOND
            showJob?.cancel()
            showJob = null
            scope.launch {
                delay(250)
                if (!isActivityGone(activity)) {
                    Log.d("GAME_ADS", "rewarded finished source=$source reason=$reason")
                }
            }
            loadRewarded()
            // A result of rewarded calls onRewarded, closed calls onClosed, and any other result,
            // such as failed, calls onUnavailable.
            if (result == "rewarded") {
                try {
                    onRewarded()
                } catch (_: Exception) {}
            } else if (result == "closed") {
                try {
                    onClosed()
                } catch (_: Exception) {}
            } else {
                try {
                    onUnavailable("Anúncio indisponível. Tente novamente.")
                } catch (_: Exception) {}
            }
        }

        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdClicked() {
                Log.d("GAME_ADS", "rewarded clicked source=$source")
            }

            override fun onAdShowedFullScreenContent() {
                showCalled = true
                adStateFlow.value = ScreenKind.SECOND
                Log.d("GAME_ADS", "rewarded shown source=$source")
            }

            override fun onAdDismissedFullScreenContent() {
                Log.d(
                    "GAME_ADS",
                    "rewarded closed source=$source earned=$earned"
                )
                // Example: reward listener fired, then dismissal gives result rewarded and
                // onRewarded; dismissal without it gives closed and onClosed.
                finishPhaseRewarded("closed", if (earned) "rewarded" else "closed")
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                Log.w(
                    "GAME_ADS",
                    "rewarded failed to show source=$source code=${error.code} reason=${error.message}"
                )
                finishPhaseRewarded("failed", "failed")
            }
        }

        rewardedAd = null
        rewardedShowing = true
        rewardInProgress = true
        adStateFlow.value = ScreenKind.SECOND
        showJob?.cancel()
        showJob = scope.launch {
            delay(60_000L)
            if (!showCalled) {
                Log.w("GAME_ADS", "phase rewarded timeout source=$source")
                finishPhaseRewarded("failed", "failed")
            }
        }

        try {
            activity.runOnUiThread {
                try {
                    ad.show(activity) { reward ->
                        earned = true
                        Log.d(
                            "GAME_ADS",
                            "rewarded reward earned type=${reward.type} amount=${reward.amount}"
                        )
                    }
                } catch (error: Exception) {
                    Log.w(
                        "GAME_ADS",
                        "phase rewarded show crash source=$source error=${error.javaClass.simpleName}"
                    )
                    finishPhaseRewarded("failed", "failed")
                }
            }
        } catch (error: Exception) {
            Log.w(
                "GAME_ADS",
                "phase rewarded failed to show source=$source runOnUiThread=${error.javaClass.simpleName}"
            )
            // The reason only reaches the log line; the result failed sends the caller the generic
            // unavailable text.
            finishPhaseRewarded("run_on_ui_thread_exception", "failed")
        }
    }
}
