/*
 * Wraps a single call to DodgeGameComposables.tryShowRewardedAd as a no-argument action, so UI
 * code can hold it and invoke it whenever an ad should be shown. It keeps no state of its own: the
 * loaded, shown, error, attempt, delay and phase values live in the MutableState holders it was
 * given, and every invoke forwards the same twelve values.
 */
package app.ui.screens;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import app.ui.functions.ComposeFunctionAny;
import app.ui.functions.NodeFactory;
import app.util.Unit;

public final class RewardFlowAction implements NodeFactory {
    public final Context context;
    public final String adUnitId;
    public final ComposeFunctionAny launcher;
    public final boolean enabled;
    public final MutableState loadedState;
    public final MutableState shownState;
    public final MutableState errorState;
    public final MutableIntState attempts;
    public final MutableIntState maxAttempts;
    public final MutableIntState retryDelay;
    public final MutableIntState phase;
    public final MutableState lastError;

    /**
     * The arguments are stored, and later forwarded, in exactly this order, so this order must
     * match the parameter list of tryShowRewardedAd.
     */
    public RewardFlowAction(boolean enabled, Context context, ComposeFunctionAny launcher, String adUnitId, MutableState loadedState, MutableState shownState, MutableState errorState, MutableIntState attempts, MutableIntState maxAttempts, MutableIntState retryDelay, MutableIntState phase, MutableState lastError) {
        this.enabled = enabled;
        this.context = context;
        this.launcher = launcher;
        this.adUnitId = adUnitId;
        this.loadedState = loadedState;
        this.shownState = shownState;
        this.errorState = errorState;
        this.attempts = attempts;
        this.maxAttempts = maxAttempts;
        this.retryDelay = retryDelay;
        this.phase = phase;
        this.lastError = lastError;
    }

    @Override
    public final Object invoke() {
        // The locals rename enabled to rewardShown and launcher to errorHandler, but each still
        // holds the same field value and sits in the same position in the call.
        boolean rewardShown = this.enabled;
        Context activity = this.context;
        ComposeFunctionAny errorHandler = this.launcher;
        String adUnitId = this.adUnitId;
        MutableState loadedState = this.loadedState;
        MutableState shownState = this.shownState;
        MutableState errorState = this.errorState;
        MutableIntState attempts = this.attempts;
        MutableIntState maxAttempts = this.maxAttempts;
        MutableIntState retryDelay = this.retryDelay;
        MutableIntState phase = this.phase;
        MutableState lastError = this.lastError;
        DodgeGameComposables.tryShowRewardedAd(rewardShown, activity, errorHandler, adUnitId, loadedState, shownState, errorState, attempts, maxAttempts, retryDelay, phase, lastError);
        return Unit.INSTANCE;
    }
}
