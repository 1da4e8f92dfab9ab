/*
 * When invoked, writes one fixed value, chosen by actionKind, into a single MutableState: null for
 * 0, Boolean false for 1, the current time in milliseconds as a boxed Long for 2, and true for 3
 * or any other kind.
 */
package app.ui.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateResetAction implements Function0<Unit> {
    public final int actionKind;
    public final MutableState stateHolder;

    public StateResetAction(MutableState stateHolder, int actionKind) {
        this.stateHolder = stateHolder;
        this.actionKind = actionKind;
    }

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState stateHolder = this.stateHolder;
        switch (actionKind) {
            case 0:
                stateHolder.setValue(null);
                break;
            case 1:
                stateHolder.setValue(Boolean.FALSE);
                break;
            case 2:
                // The time is read when invoke runs, not when the action is built, so each call
                // stores a fresh value.
                stateHolder.setValue(System.currentTimeMillis());
                break;
            case 3:
                stateHolder.setValue(true);
                break;
            default:
                stateHolder.setValue(true);
                break;
        }
        return unit;
    }
}
