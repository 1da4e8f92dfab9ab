/*
 * A single no-argument callback that either starts a new memory-game round or tries to show the
 * manager's loaded rewarded ad, depending on which public constructor built it. The round path
 * bumps the counter and hands the state holders to MemoryGameScreenUi. The ad path checks the
 * manager's showing flag, then the activity, then the loaded ad, passing an ErrorState to adState
 * when a check fails. When all checks pass it launches a timeout watchdog and a show routine on
 * the manager's scope, and both get one shared reference.
 */
package app.ui.screens

import android.app.Activity
import android.util.Log
import androidx.compose.runtime.MutableState
import com.pelranex.watchmoney.ErrorState
import com.pelranex.watchmoney.RewardedAdManager
import com.pelranex.watchmoney.RewardedAdRoutine
import com.pelranex.watchmoney.RewardedTimeoutWatchdog
import com.google.android.gms.ads.rewarded.RewardedAd
import g2.C_2
import kotlin.jvm.internal.A

/**
 * activity and adManager are typed Any? because phase 0 stores state holders in them and phase 1
 * stores the Activity and the manager, so invoke casts them according to phase.
 */
class RewardedAdShowLambda private constructor(
    val phase: Int,
    val activity: Any?,
    val adManager: Any?,
    val counter: MutableState<Int>,
    val loadingState: MutableState<*>,
    val rewardState: MutableState<*>,
    val dismissState: MutableState<*>,
    val earnedState: MutableState<*>,
    val errorState: MutableState<*>
) : () -> Unit {

    /**
     * Builds the ad-showing callback (phase 1); with a null activity, invoke does nothing at all.
     */
    constructor(
        activity: Activity?,
        adManager: RewardedAdManager?,
        counter: MutableState<Int>,
        loadingState: MutableState<*>,
        rewardState: MutableState<*>,
        dismissState: MutableState<*>,
        earnedState: MutableState<*>,
        errorState: MutableState<*>
    ) : this(1, activity, adManager, counter, loadingState, rewardState, dismissState, earnedState, errorState)

    /**
     * Builds the new-round callback (phase 0); note that activity and adManager come last here and
     * are state holders that are forwarded unchanged to startNewRound.
     */
    constructor(
        counter: MutableState<Int>,
        loadingState: MutableState<*>,
        rewardState: MutableState<*>,
        dismissState: MutableState<*>,
        earnedState: MutableState<*>,
        errorState: MutableState<*>,
        activity: MutableState<*>,
        adManager: MutableState<*>
    ) : this(0, activity, adManager, counter, loadingState, rewardState, dismissState, earnedState, errorState)

    // Phase 0 starts a new game round; any other phase shows the rewarded ad
    override fun invoke() {
        when (phase) {
            0 -> {
                // The counter rises before the round starts, so a value of 3 becomes 4.
                counter.value = counter.value + 1
                val stateValue = MemoryGameScreenUi.readIntState(loadingState)
                // The unchecked casts rely on the phase-0 constructor having stored MutableState
                // holders in these fields.
                MemoryGameScreenUi.startNewRound(rewardState, dismissState, earnedState, errorState, activity as MutableState<Any?>, adManager as MutableState<Any?>, stateValue)
            }
            else -> {
                val activity = activity as Activity?
                if (activity != null) {
                    // Listener and callback are built before the checks but reach only the final
                    // branch that launches the show routine.
                    val rewardListener = RewardListener(loadingState, rewardState, dismissState, earnedState, errorState)
                    val rewardCallback = RewardCallback(counter, 2)
                    val manager = adManager as RewardedAdManager
                    Log.d("ADMOB_REWARDED", "show requested loaded=${manager.rewardedAd != null}")
                    // Checked first so a show already in progress is left alone and no new load is
                    // requested.
                    if (manager.showing) {
                        Log.w("ADMOB_REWARDED", "show ignored because another ad is already showing")
                        manager.adState.j(null, ErrorState("Anúncio já está em andamento."))
                    } else if (activity.isFinishing || activity.isDestroyed) {
                        Log.w("ADMOB_REWARDED", "show ignored because activity is finishing/destroyed")
                        manager.adState.j(null, ErrorState("Anúncio ainda não disponível. Tente novamente em alguns segundos."))
                        manager.loadAd()
                    } else {
                        val ad: RewardedAd? = manager.rewardedAd
                        // With no loaded ad, the error is set and a load is requested so a later
                        // call can succeed.
                        if (ad == null) {
                            Log.w("ADMOB_REWARDED", "show requested but ad is null")
                            manager.adState.j(null, ErrorState("Anúncio ainda não carregado. Tente novamente."))
                            manager.loadAd()
                        } else {
                            // The flag is set before either coroutine is launched, so a repeat
                            // call during this show takes the first branch.
                            manager.showing = true
                            // Shared between the timeout watchdog and the show routine
                            val sharedRef = A()
                            // The watchdog is launched before the routine, and both get the same
                            // manager, activity and sharedRef.
                            val watchdog = RewardedTimeoutWatchdog(manager, sharedRef, null, activity, null)
                            C_2.v(manager.scope, null, null, watchdog, 3)
                            val routine = RewardedAdRoutine(manager, ad, activity, sharedRef, null, rewardCallback, rewardListener, null)
                            C_2.v(manager.scope, null, null, routine, 3)
                        }
                    }
                }
            }
        }
    }
}
