/*
 * Callback that moves two Compose states at once, with the variant choosing what each state
 * receives. Variants 0, 1 and 4 switch a flag from the source state over to the target state.
 * Variants 2 and 3 clear the source and put a fixed error message in the target. Any other variant
 * saves the current navigation item and resets the source to the home item.
 */
package app.theme;

import androidx.compose.runtime.MutableState;

import com.pelranex.watchmoney.HomeItem;
import com.pelranex.watchmoney.NavItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetStateAction implements Function0<Unit> {
    public final int variant;
    public final MutableState sourceState;
    /**
     * Receives a Boolean, a String or a NavItem depending on the variant, so its type is not
     * fixed.
     */
    public final MutableState targetState;

    public ResetStateAction(MutableState mutableState, MutableState mutableState2, int i) {
        this.variant = i;
        this.sourceState = mutableState;
        this.targetState = mutableState2;
    }

    @Override
    public final Unit invoke() {
        MutableState mutableState = this.targetState;
        MutableState mutableState2 = this.sourceState;
        Unit unit = Unit.INSTANCE;
        // The source is always written before or after the target in the same call, so both
        // changes reach the same recomposition.
        switch (this.variant) {
            case 0:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 1:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 2:
                mutableState2.setValue(Boolean.FALSE);
                // Variants 2 and 3 write the same message.
                mutableState.setValue("Não foi possível continuar. Tente novamente ou receba sua recompensa.");
                return unit;
            case 3:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue("Não foi possível continuar. Tente novamente ou receba sua recompensa.");
                return unit;
            case 4:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue(Boolean.TRUE);
                return unit;
            default:
                // The read must happen before the reset: in the other order the target would
                // always receive HomeItem.ITEM. A source that is not a NavItem throws
                // ClassCastException.
                mutableState.setValue((NavItem) mutableState2.getValue());
                mutableState2.setValue(HomeItem.ITEM);
                return unit;
        }
    }
}
