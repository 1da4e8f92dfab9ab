/*
 * Restarts the dodge game at the level already reached. It counts the restart, zeroes the score
 * and clears the running flag. It then hands all game state to DodgeGameComposables.startPhase to
 * rebuild the phase. The level state is passed twice, once as a holder and once as its current int
 * value, which is the level startPhase rebuilds. All game state lives in the captured Compose
 * state holders, and this action changes them directly.
 */
package app.ui.screens;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import core.Unit;
import functions.NodeFactory;

public final class RestartGameAction implements NodeFactory {
    public final MutableIntState $bonus$delegate;
    public final MutableState $effects$delegate;
    public final MutableState $isRunning$delegate;
    public final MutableIntState $level$delegate;
    public final MutableIntState $lives$delegate;
    public final MutableState $messages$delegate;
    public final MutableState $obstacles$delegate;
    public final MutableState $particles$delegate;
    public final MutableState $progress$delegate;
    public final MutableIntState $roundCount$delegate;
    public final MutableState $rounds$delegate;
    public final MutableIntState $score$delegate;
    public final MutableState $shapes$delegate;
    public final MutableState $sounds$delegate;
    public final MutableFloatState $speedMultiplier$delegate;
    public final MutableIntState $time$delegate;
    public final MutableState $tokens$delegate;
    public final MutableIntState $totalRounds$delegate;

    /**
     * Constructor argument order differs from the field declaration order and follows the
     * assignments below, with level fourth, speedMultiplier sixteenth and totalRounds last.
     */
    public RestartGameAction(MutableIntState mutableState, MutableIntState mutableState2, MutableState mutableState3, MutableIntState mutableState4, MutableState mutableState5, MutableIntState mutableState6, MutableIntState mutableState7, MutableIntState mutableState8, MutableState mutableState9, MutableState mutableState10, MutableState mutableState11, MutableState mutableState12, MutableState mutableState13, MutableState mutableState14, MutableState mutableState15, MutableFloatState mutableState16, MutableState mutableState17, MutableIntState mutableState18) {
        this.$roundCount$delegate = mutableState;
        this.$score$delegate = mutableState2;
        this.$isRunning$delegate = mutableState3;
        this.$level$delegate = mutableState4;
        this.$obstacles$delegate = mutableState5;
        this.$lives$delegate = mutableState6;
        this.$time$delegate = mutableState7;
        this.$bonus$delegate = mutableState8;
        this.$shapes$delegate = mutableState9;
        this.$particles$delegate = mutableState10;
        this.$effects$delegate = mutableState11;
        this.$sounds$delegate = mutableState12;
        this.$messages$delegate = mutableState13;
        this.$tokens$delegate = mutableState14;
        this.$rounds$delegate = mutableState15;
        this.$speedMultiplier$delegate = mutableState16;
        this.$progress$delegate = mutableState17;
        this.$totalRounds$delegate = mutableState18;
    }

    @Override
    public final Object invoke() {
        // Example: roundCount 2 becomes 3; it is incremented before startPhase runs.
        this.$roundCount$delegate.setIntValue(this.$roundCount$delegate.getIntValue() + 1);
        // The score is already 0 and isRunning already false by the time startPhase is called.
        this.$score$delegate.setIntValue(0);
        this.$isRunning$delegate.setValue(false);
        // The last argument reads the level's current int, so the rebuilt phase keeps that level
        // rather than dropping back to a start value.
        DodgeGameComposables.startPhase(this.$obstacles$delegate, this.$lives$delegate, this.$time$delegate, this.$bonus$delegate, this.$shapes$delegate, this.$particles$delegate, this.$effects$delegate, this.$sounds$delegate, this.$messages$delegate, this.$tokens$delegate, this.$level$delegate, this.$rounds$delegate, this.$speedMultiplier$delegate, this.$progress$delegate, this.$totalRounds$delegate, this.$level$delegate.getIntValue());
        return Unit.INSTANCE;
    }
}
