/*
 * Click handler for the memory game's next-phase button that requests a rewarded ad once per
 * attempt. While the in-progress flag is set, further clicks only log. Otherwise it resets the
 * handled flag and the reward state, then passes the requester three callbacks. The first callback
 * is an AdvancePhaseAction that advances the phase when the reward arrives.
 */
package app.ui.screens;

import android.content.Context;
import android.util.Log;

import androidx.compose.runtime.MutableState;

import runtime.Unit;
import functions.ComposeLambda3;
import functions.NodeFactory;
import app.ui.profile.ProfileActions;

public final class NextPhaseClickAction2 implements NodeFactory {
    public final ComposeLambda3 rewardAdRequester;
    public final MutableState phaseState;
    public final MutableState inProgressState;
    public final MutableState handledState;
    public final MutableState rewardState;
    public final MutableState scoreState;
    public final MutableState levelState;
    public final MutableState timerState;
    public final MutableState callbackState;
    public final MutableState pendingState;
    public final Context context;

    public NextPhaseClickAction2(ComposeLambda3 rewardAdRequester, MutableState phaseState, MutableState inProgressState, MutableState handledState, MutableState rewardState, MutableState scoreState, MutableState levelState, MutableState timerState, MutableState callbackState, MutableState pendingState, Context context) {
        this.rewardAdRequester = rewardAdRequester;
        this.phaseState = phaseState;
        this.inProgressState = inProgressState;
        this.handledState = handledState;
        this.rewardState = rewardState;
        this.scoreState = scoreState;
        this.levelState = levelState;
        this.timerState = timerState;
        this.callbackState = callbackState;
        this.pendingState = pendingState;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        int intStateSafely;
        intStateSafely = MemoryGameScreenUi.readIntState(phaseState);
        Log.d("MEMORY_AD_FLOW", "next phase clicked current=" + intStateSafely + " inProgress=" + (Boolean) inProgressState.getValue() + " handled=" + (Boolean) handledState.getValue());
        // Unboxing requires the flag to hold a non-null Boolean. Example: at phase 2, the first
        // click sets the flag to true, and a second click before any callback clears it changes
        // nothing.
        if (!(Boolean) inProgressState.getValue()) {
            inProgressState.setValue(Boolean.TRUE);
            // Cleared so the AdvancePhaseAction guard accepts exactly one advance for this
            // attempt. All flags are written before the requester is called, so even a callback
            // fired synchronously sees them.
            handledState.setValue(Boolean.FALSE);
            rewardState.setValue(null);
            Log.d("MEMORY_AD_FLOW", "next phase rewarded requested");
            // The handled flag becomes AdvancePhaseAction's guard, and the in-progress flag
            // becomes its loading flag, which it clears when it advances. The other states are
            // forwarded positionally to its remaining parameters.
            this.rewardAdRequester.invoke(new AdvancePhaseAction(handledState, phaseState, inProgressState, scoreState, levelState, timerState, callbackState, rewardState, pendingState), new ProfileActions(context, inProgressState, handledState, rewardState, 2), new BreakoutCallbacks(inProgressState, handledState, context, rewardState));
        }
        return Unit.INSTANCE;
    }
}
