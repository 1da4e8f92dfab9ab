/*
 * Decides whether a claim or exit request claims at once or first asks for confirmation. In the
 * REWARD phase it always calls onClaim. Outside that phase it claims directly only when coins,
 * gems and energy are all zero or below and at most one reward has been collected. Otherwise it
 * sets the exit-dialog flag and leaves onClaim for later.
 */
package app.ui.screens;

import androidx.compose.runtime.MutableState;

import core.Unit;
import functions.NodeFactory;

public final class ClaimGuardAction implements NodeFactory {
    public final MutableState $coins;
    public final MutableState $energy;
    public final MutableState $gems;
    public final NodeFactory $onClaim;
    public final MutableState $phase;
    public final MutableState $rewardsCollected;
    public final MutableState $showExitDialog;
    public final int switching_field;

    /**
     * Argument order: claim callback, phase, coins, gems, energy, rewards-collected count,
     * exit-dialog flag, then the branch selector.
     */
    public ClaimGuardAction(NodeFactory nodeFactory, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, int i) {
        this.switching_field = i;
        this.$onClaim = nodeFactory;
        this.$phase = mutableState;
        this.$coins = mutableState2;
        this.$gems = mutableState3;
        this.$energy = mutableState4;
        this.$rewardsCollected = mutableState5;
        this.$showExitDialog = mutableState6;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                // The phase check comes first, so in REWARD the balances are never read.
                if ((GameState) this.$phase.getValue() == GameState.REWARD) {
                    this.$onClaim.invoke();
                } else if (((Number) this.$coins.getValue()).intValue() <= 0 && ((Number) this.$gems.getValue()).intValue() <= 0 && ((Number) this.$energy.getValue()).intValue() <= 0 && GoldenBreakoutScreensKt.readInt(this.$rewardsCollected) <= 1) {
                    this.$onClaim.invoke();
                } else {
                    // Reached when any balance is positive or more than one reward was collected;
                    // the dialog is raised and onClaim is not called here.
                    GoldenBreakoutScreensKt.setBooleanState(this.$showExitDialog, true);
                }
                break;
            default:
                if ((GameState) this.$phase.getValue() == GameState.REWARD) {
                    this.$onClaim.invoke();
                } else if (((Number) this.$coins.getValue()).intValue() <= 0 && ((Number) this.$gems.getValue()).intValue() <= 0 && ((Number) this.$energy.getValue()).intValue() <= 0 && GoldenBreakoutScreensKt.readInt(this.$rewardsCollected) <= 1) {
                    this.$onClaim.invoke();
                } else {
                    GoldenBreakoutScreensKt.setBooleanState(this.$showExitDialog, true);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
