/*
 * Advances a memory game to its next phase once a reward is earned, working only on shared Compose
 * state cells it is handed. A guard flag makes every call after the first do nothing until some
 * other code clears it. The first call sets the guard, clears the loading flag, adds one to the
 * phase counter and passes the new phase to MemoryGameScreenUi.startNewRound.
 */
package app.ui.screens;

import android.util.Log;

import androidx.compose.runtime.MutableState;

import runtime.Unit;
import functions.NodeFactory;

import java.util.List;

public final class AdvancePhaseAction implements NodeFactory {
    /**
     * Guard flag. It must hold a non-null Boolean because invoke unboxes it directly.
     * NextPhaseClickAction2 passes its handled flag here and resets it to false before each ad
     * request.
     */
    public final MutableState rewardedFlag;
    public final MutableState phaseState;
    public final MutableState adLoadingState;
    public final MutableState scoreState;
    public final MutableState livesState;
    public final MutableState boardState;
    public final MutableState timerState;
    public final MutableState levelState;
    public final MutableState statusState;

    public AdvancePhaseAction(MutableState rewardedFlag, MutableState phaseState, MutableState adLoadingState,
                       MutableState scoreState, MutableState livesState, MutableState boardState,
                       MutableState timerState, MutableState levelState, MutableState statusState) {
        this.rewardedFlag = rewardedFlag;
        this.phaseState = phaseState;
        this.adLoadingState = adLoadingState;
        this.scoreState = scoreState;
        this.livesState = livesState;
        this.boardState = boardState;
        this.timerState = timerState;
        this.levelState = levelState;
        this.statusState = statusState;
    }

    @Override
    public final Object invoke() {
        Log.d("MEMORY_AD_FLOW", "next phase rewarded earned");
        List palette = MemoryGameScreenUi.symbolColors;
        if ((Boolean) rewardedFlag.getValue()) {
            Log.w("MEMORY_PHASE", "advance ignored already handled current=" + MemoryGameScreenUi.readIntState(phaseState));
            return Unit.INSTANCE;
        }
        // The guard is set before any other write, so a second call returns at the check above,
        // even one from a duplicate callback. Example: phase 3 gives next = 4, and a repeat call
        // logs the ignore message while the phase stays 4.
        rewardedFlag.setValue(Boolean.TRUE);
        MemoryGameScreenUi.writeBooleanState(adLoadingState, false);
        int next = MemoryGameScreenUi.readIntState(phaseState) + 1;
        // This is logged before the write, so "from" shows the old phase. The cast assumes the
        // phase state holds a Number.
        Log.d("MEMORY_AD_FLOW", "advance once from=" + ((Number) phaseState.getValue()).intValue() + " to=" + next);
        phaseState.setValue(next);
        // The six remaining states are passed positionally, together with the new phase.
        MemoryGameScreenUi.startNewRound(scoreState, livesState, boardState, timerState, levelState, statusState, next);
        return Unit.INSTANCE;
    }
}
