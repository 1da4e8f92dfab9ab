/*
 * Coroutine failure handler for RewardedAdManager: it logs only the exception's class name, clears
 * the manager's showing flag, then publishes an ErrorState with a retry message to the ad state
 * flow.
 */
package com.pelranex.watchmoney;

import android.util.Log;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class AdLoadExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final RewardedAdManager manager;

    public AdLoadExceptionHandler(RewardedAdManager manager) {
        // Registering under CoroutineExceptionHandler.Key lets coroutines find this element in
        // their context.
        super(CoroutineExceptionHandler.Key);
        this.manager = manager;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable error) {
        Log.w("ADMOB_REWARDED", "RewardedAdManager coroutine failed safely: " + error.getClass().getSimpleName());
        manager.setShowing(false);
        MutableStateFlow adState = manager.getAdState();
        adState.setValue(new ErrorState("An\u00fancio indispon\u00edvel. Tente novamente em alguns segundos."));
    }
}
