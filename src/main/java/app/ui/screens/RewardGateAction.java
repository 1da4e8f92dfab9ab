/*
 * Zero-argument action that either runs onProceed or sets pendingFlag, based on isReward and the
 * phase held in rewardState. Kinds 0 and 1 hand that choice to
 * DodgeGameComposables.handleBackRequest, and any other kind makes it inline.
 */
package app.ui.screens;

import androidx.compose.runtime.MutableState;

import functions.NodeFactory;
import lang.Unit;

public final class RewardGateAction implements NodeFactory {
    public final int kind;
    public final boolean isReward;
    public final NodeFactory onProceed;
    public final MutableState rewardState;
    public final MutableState pendingFlag;

    /**
     * The last argument is the kind, and handleBack becomes onProceed.
     */
    public RewardGateAction(boolean isReward, NodeFactory handleBack, MutableState state, MutableState flag, int result) {
        this.kind = result;
        this.isReward = isReward;
        this.onProceed = handleBack;
        this.rewardState = state;
        this.pendingFlag = flag;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        NodeFactory value = this.onProceed;
        boolean result = this.isReward;
        switch(kind) {
            case 0:
                DodgeGameComposables.handleBackRequest(result, value, rewardState, pendingFlag);
                return Unit.INSTANCE;
            case 1:
                DodgeGameComposables.handleBackRequest(result, value, rewardState, pendingFlag);
                return Unit.INSTANCE;
            case 2:
                // pendingFlag is set to true instead of proceeding only when isReward is true and
                // the phase is not REWARD. For example, isReward true in REWARD proceeds, and
                // isReward false proceeds in any phase.
                if(this.rewardState.getValue() != GamePhase.REWARD && this.isReward) {
                    this.pendingFlag.setValue(Boolean.TRUE);
                }
                else {
                    this.onProceed.invoke();
                }
                return Unit.INSTANCE;
            default:
                if(this.rewardState.getValue() != GamePhase.REWARD && this.isReward) {
                    this.pendingFlag.setValue(Boolean.TRUE);
                }
                else {
                    this.onProceed.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
