/*
 * Runs the games' rewarded-ad flows through AdManager inside a Robolectric activity, with
 * MobileAds.loadFailure deciding whether a load fails. Each test loads an ad, runs the main looper
 * with settle() and checks adStateView. It then invokes a flow lambda whose callbacks record the
 * outcome. Both the flows and AdManager launch work on scopes that are cancelled after each test,
 * and loadFailure is reset there so it cannot carry into the next test.
 */
package com.pelranex.watchmoney

import android.app.Activity
import android.os.Looper
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The games' ad flows through AdManager, with the ads SDK's stand-in. */
@RunWith(RobolectricTestRunner::class)
class GameAdFlowsTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val scope = CoroutineScope(Dispatchers.Main)
    private val ads = AdManager(activity)

    @After
    fun stop() {
        MobileAds.loadFailure = null
        scope.cancel()
        ads.scope.cancel()
    }

    /**
     * Advances the main looper by one second, so queued ad callbacks and coroutine resumptions run
     * before the asserts.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun aLoadedAdIsReadyAndTheContinueFlowRewards() {
        ads.loadRewarded()
        settle()
        // The games enable Continue only in this state.
        assertEquals(ScreenKind.THIRD, ads.adStateView.value)
        var rewarded = false
        var failed = false
        ContinueAdFlowLambda(1, scope, activity, ads)({ rewarded = true }, { failed = true })
        settle()
        assertTrue(rewarded && !failed)
        // The spent ad is replaced by a new load.
        assertEquals(ScreenKind.THIRD, ads.adStateView.value)
    }

    @Test
    fun aFailedLoadLeavesTheNextPhaseFlowWithTheMessage() {
        // A load failure turns into an ErrorState carrying AdManager's own message, not the SDK's
        // "No fill." text.
        MobileAds.loadFailure = LoadAdError(3, "No fill.")
        ads.loadRewarded()
        settle()
        assertEquals(ErrorState("Anúncio indisponível."), ads.adStateView.value)
        var message: String? = null
        RewardedAdFlowLambda(0, scope, activity, ads)({}, {}, { message = it })
        settle()
        assertEquals("Anúncio ainda não carregou. Tente novamente.", message)
    }
}
