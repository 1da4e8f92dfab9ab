/*
 * Re-invokes MemoryGameScreenUi.gamePlayContent with the ten values captured when this object was
 * built, so the runtime can restart that composable without its original caller.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import functions.ComposeFunction1;
import functions.ComposeFunction2;
import lang.Unit;

public final class CryptoFormRecomposer implements ComposeFunction2 {
    public final GamePhase state;
    public final int flags;
    public final List options;
    public final List values;
    public final int minLength;
    public final int maxLength;
    public final boolean enabled;
    public final long amount;
    public final ComposeFunction1 onSubmit;
    public final int changedFlags;

    public CryptoFormRecomposer(GamePhase state, int flags, List options, List values, int minLength, int maxLength, boolean enabled, long amount, ComposeFunction1 onSubmit, int changedFlags) {
        this.state = state;
        this.flags = flags;
        this.options = options;
        this.values = values;
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.enabled = enabled;
        this.amount = amount;
        this.onSubmit = onSubmit;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object paramInt) {
        ((Number) paramInt).intValue();
        // Arguments go out in constructor order, so a new parameter on gamePlayContent needs a
        // matching field and constructor argument here. Bit 0x1 added to changedFlags forces the
        // body to run.
        MemoryGameScreenUi.gamePlayContent(state, flags, options, values, minLength, maxLength, enabled, amount, onSubmit, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1));
        return Unit.INSTANCE;
    }
}
