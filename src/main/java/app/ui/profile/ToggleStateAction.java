/*
 * Click callback that, when invoked, writes a value chosen by kind into its MutableState and
 * returns Unit. Most kinds write a fixed Boolean. Kind 2 flips the current Boolean, kinds 5 and 6
 * hand false to setFlag, kinds 24 and 25 write null, and the highest kinds write a string. Apart
 * from kind 2, whose result alternates, repeated calls have the same effect.
 */
package app.ui.profile;

import app.ui.screens.CryptoWithdrawScreenKt;
import app.ui.screens.DodgeGameComposablesKt;
import app.ui.screens.WalletScreenComponents;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/* Click callbacks of several screens; kind picks which value is written into the state. */
public final class ToggleStateAction implements Function0<Object> {
    public final int kind;
    public final MutableState state;

    /**
     * DropdownLambdaSwitch builds this with kinds 1, 6, 10, 13 and 23. The state must accept the
     * value type that its kind writes.
     */
    public ToggleStateAction(MutableState state, int i) {
        this.kind = i;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;

        // Kinds 0, 1, 3, 4, 7, 8, 10, 12, 13, 14, 17, 21, 22 and 23 write false. Kinds 9, 11, 15,
        // 16, 18, 19 and 20 write true.
        switch (kind) {
            case 0:
                mutableState.setValue(false);
                return unit;
            case 1:
                mutableState.setValue(false);
                return unit;
            case 2:
                List symbols = CryptoWithdrawScreenKt.getSymbols();
                // The state is read, then its negation is written: true becomes false and false
                // becomes true. A null or non-Boolean value throws on the cast.
                mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                return unit;
            case 3:
                MutableState mutableState2 = this.state;
                List cryptoSymbols = CryptoWithdrawScreenKt.getSymbols();
                mutableState2.setValue(false);
                return unit;
            case 4:
                MutableState mutableState3 = this.state;
                mutableState3.setValue(false);
                return unit;
            case 5:
                // Kinds 5 and 6 go through setFlag instead of setValue.
                DodgeGameComposablesKt.setFlag(mutableState, false);
                return unit;
            case 6:
                DodgeGameComposablesKt.setFlag(mutableState, false);
                return unit;
            case 7:
                mutableState.setValue(false);
                return unit;
            case 8:
                mutableState.setValue(false);
                return unit;
            case 9:
                mutableState.setValue(true);
                return unit;
            case 10:
                mutableState.setValue(false);
                return unit;
            case 11:
                mutableState.setValue(true);
                return unit;
            case 12:
                mutableState.setValue(false);
                return unit;
            case 13:
                mutableState.setValue(false);
                return unit;
            case 14:
                MutableState mutableState4 = mutableState;
                mutableState4.setValue(false);
                return unit;
            case 15:
                mutableState.setValue(true);
                return unit;
            case 16:
                mutableState.setValue(true);
                return unit;
            case 17:
                mutableState.setValue(false);
                return unit;
            case 18:
                mutableState.setValue(true);
                return unit;
            case 19:
                mutableState.setValue(true);
                return unit;
            case 20:
                mutableState.setValue(true);
                return unit;
            case 21:
                mutableState.setValue(false);
                return unit;
            case 22:
                mutableState.setValue(false);
                return unit;
            case 23:
                mutableState.setValue(false);
                return unit;
            case 24:
                MutableState mutableState5 = this.state;
                // Kinds 24 and 25 write null, so their state must allow an empty value.
                mutableState5.setValue((Object) null);
                return unit;
            case 25:
                MutableState mutableState6 = this.state;
                mutableState6.setValue((Object) null);
                return unit;
            case 26:
                {
                    List pixKeyTypes = WalletScreenComponents.INSTANCE.getPIX_KEY_TYPES();
                    // Kinds 26 and 27 both write payout_setup.
                    mutableState.setValue("payout_setup");
                    return unit;
                }
            case 27:
                {
                    List pixKeyTypes = WalletScreenComponents.INSTANCE.getPIX_KEY_TYPES();
                    mutableState.setValue("payout_setup");
                    return unit;
                }
            case 28:
                {
                    List pixKeyTypes = WalletScreenComponents.INSTANCE.getPIX_KEY_TYPES();
                    // Kind 28 writes pix.
                    mutableState.setValue("pix");
                    return unit;
                }
            // The default branch takes every kind outside 0 to 28, negatives included, and writes
            // crypto. An unexpected kind therefore ends here without any error.
            default:
                {
                    List pixKeyTypes = WalletScreenComponents.INSTANCE.getPIX_KEY_TYPES();
                    mutableState.setValue("crypto");
                    return unit;
                }
        }
    }
}
