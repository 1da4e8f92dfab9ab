/*
 * Bundles several breakout-game button handlers into one NodeFactory, and the kind fixed at
 * construction picks the branch run by invoke. The generically named state fields mean different
 * things per branch. controlState, for example, is an integer counter in kind 0, a boolean guard
 * in kind 1 and a dialog flag in the claim branch. The claim constructor always sets kind 2, and
 * the other constructor takes kind explicitly. Each branch hands the shared session states to
 * GoldenBreakoutScreensKt helpers, so constructor argument order must match the slots that branch
 * forwards them into.
 */
package app.ui.screens;

import android.util.Log;

import androidx.compose.runtime.MutableState;

import core.Unit;
import functions.ComposeFunctionAny;
import functions.NodeFactory;

// kind 0: restart the current level, 1: advance after the rewarded ad, 2: claim from the exit dialog
public final class BreakoutAdFlowAction implements NodeFactory {
    /**
     * Only 0 and 1 have their own cases; any other value, including 2, runs the claim branch.
     */
    public final int kind;
    public final MutableState controlState;
    /**
     * Holds a String when built by the claim constructor and a MutableState when built by the
     * other one; each branch casts it to the type its constructor stored.
     */
    public final Object payload;
    public final Object target;
    public final MutableState primaryState;
    public final MutableState secondaryState;
    public final MutableState firstSessionState;
    public final MutableState secondSessionState;
    public final MutableState thirdSessionState;
    public final MutableState fourthSessionState;
    public final MutableState fifthSessionState;
    public final MutableState sixthSessionState;
    public final MutableState seventhSessionState;

    /**
     * The kind is fixed at 2, so invoke always reaches the default branch; onClaim is kept in
     * target and the String in payload.
     */
    public BreakoutAdFlowAction(ComposeFunctionAny onClaim, MutableState controlState, MutableState primaryState, MutableState secondaryState, MutableState firstSessionState, MutableState secondSessionState, MutableState thirdSessionState, MutableState fourthSessionState, MutableState fifthSessionState, MutableState sixthSessionState, MutableState seventhSessionState, String payload) {
        this.kind = 2;
        this.controlState = controlState;
        this.payload = payload;
        this.target = onClaim;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.firstSessionState = firstSessionState;
        this.secondSessionState = secondSessionState;
        this.thirdSessionState = thirdSessionState;
        this.fourthSessionState = fourthSessionState;
        this.fifthSessionState = fifthSessionState;
        this.sixthSessionState = sixthSessionState;
        this.seventhSessionState = seventhSessionState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                MutableState controlState = this.controlState;
                // Bumps the counter before the level is rebuilt, e.g. 3 becomes 4; reading through
                // Number unboxes whatever integer the state holds.
                controlState.setValue(((Number) controlState.getValue()).intValue() + 1);
                this.primaryState.setValue(Boolean.FALSE);
                // The level comes from secondaryState, so a restart reloads the same level number
                // instead of moving on.
                int level = GoldenBreakoutScreensKt.readInt(this.secondaryState);
                GoldenBreakoutScreensKt.initializeLevel(this.firstSessionState, this.secondSessionState, this.thirdSessionState, this.fourthSessionState, this.fifthSessionState, this.sixthSessionState, this.seventhSessionState, (MutableState) this.payload, (MutableState) this.target, level);
                return Unit.INSTANCE;
            }
            case 1: {
                Log.d("BREAKOUT_AD_FLOW", "next phase rewarded earned");
                // The guard makes the advance run once per level: a repeated reward callback while
                // the flag is true only logs a warning.
                boolean handled = (Boolean) this.controlState.getValue();
                if (handled) {
                    Log.w("BREAKOUT_AD_FLOW", "advance ignored already handled current=" + GoldenBreakoutScreensKt.readInt(this.primaryState));
                } else {
                    // The guard is set before the level changes, so a callback arriving during or
                    // after this work sees it as already handled.
                    this.controlState.setValue(Boolean.TRUE);
                    this.secondaryState.setValue(Boolean.FALSE);
                    // Example: primaryState 4 gives nextLevel 5; the log on the next line still
                    // prints from=4 because the state is written only after it.
                    int nextLevel = GoldenBreakoutScreensKt.readInt(this.primaryState) + 1;
                    Log.d("BREAKOUT_AD_FLOW", "advance next from=" + ((Number) this.primaryState.getValue()).intValue() + " to=" + nextLevel);
                    this.primaryState.setValue(nextLevel);
                    // The level is re-read from state instead of reusing nextLevel; both hold the
                    // same value at this point.
                    int level = ((Number) this.primaryState.getValue()).intValue();
                    GoldenBreakoutScreensKt.initializeLevel(this.firstSessionState, this.secondSessionState, this.thirdSessionState, this.fourthSessionState, this.fifthSessionState, this.sixthSessionState, this.seventhSessionState, (MutableState) this.payload, (MutableState) this.target, level);
                }
                return Unit.INSTANCE;
            }
            default: {
                Log.d("BREAKOUT_CLAIM", "exit dialog receive reward clicked");
                // Clears the dialog flag first; the same controlState is then passed again to
                // claimRewards in its tenth argument slot.
                GoldenBreakoutScreensKt.setBooleanState(this.controlState, false);
                GoldenBreakoutScreensKt.claimRewards((ComposeFunctionAny) this.target, this.primaryState, this.secondaryState, this.firstSessionState, this.secondSessionState, this.thirdSessionState, this.fourthSessionState, this.fifthSessionState, this.sixthSessionState, this.controlState, this.seventhSessionState, (String) this.payload);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * General constructor for kinds 0 and 1. Here payload and target are MutableStates that invoke
     * forwards as the last two state arguments of initializeLevel.
     */
    public BreakoutAdFlowAction(MutableState controlState, MutableState primaryState, MutableState secondaryState, MutableState firstSessionState, MutableState secondSessionState, MutableState thirdSessionState, MutableState fourthSessionState, MutableState fifthSessionState, MutableState sixthSessionState, MutableState seventhSessionState, MutableState payload, MutableState target, int kind) {
        this.kind = kind;
        this.controlState = controlState;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.firstSessionState = firstSessionState;
        this.secondSessionState = secondSessionState;
        this.thirdSessionState = thirdSessionState;
        this.fourthSessionState = fourthSessionState;
        this.fifthSessionState = fifthSessionState;
        this.sixthSessionState = sixthSessionState;
        this.seventhSessionState = seventhSessionState;
        this.payload = payload;
        this.target = target;
    }
}
