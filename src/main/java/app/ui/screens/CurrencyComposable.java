/*
 * Captures the arguments of a balance block call and, when invoked with a composer, draws
 * HomeScreenUIKt.BalanceBlock again with them and the stored flags with bit 0 set. The constructor
 * stores maxValue as amount and ratio as rate, so the values pass through by position regardless
 * of their names.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.text.NumberFormat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CurrencyComposable implements Function2 {
    public final NumberFormat formatter;
    public final long amount;
    public final double rate;
    public final Function0 onClick;
    public final int changedFlags;

    public CurrencyComposable(long maxValue, double ratio, NumberFormat formatter, Function0 onClick, int changedFlags) {
        this.amount = maxValue;
        this.rate = ratio;
        this.formatter = formatter;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        int ignored = (Integer) changed;
        int changedFlags1 = changedFlags | 1;
        int localInt1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags1);
        HomeScreenUIKt.BalanceBlock(amount, rate, formatter, onClick, c, localInt1);
        return Unit.INSTANCE;
    }

}
