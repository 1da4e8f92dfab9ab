/*
 * Restart lambda that redraws WalletScreenComponents.walletBalanceCard with the color, numbers,
 * title and indices stored at construction. It forces the call by setting bit 0 of the stored
 * changed mask.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import runtime.Unit;
import functions.ComposeFunction2;

public final class ComposableLabel implements ComposeFunction2 {
    public final long colorValue;
    public final double alphaValue;
    public final String title;
    public final float sizeValue;
    public final double weightValue;
    public final int count;
    public final int index;
    /**
     * Changed mask of the enclosing call, reused each time invoke runs.
     */
    public final int flags;

    public ComposableLabel(long j, double alphaValue, String str, float f, double d, int i, int i2, int i3) {
        this.colorValue = j;
        this.alphaValue = alphaValue;
        this.title = str;
        this.sizeValue = f;
        this.weightValue = d;
        this.count = i;
        this.index = i2;
        this.flags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        WalletScreenComponents.walletBalanceCard(this.colorValue, this.alphaValue, this.title, this.sizeValue, this.weightValue, this.count, this.index, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
