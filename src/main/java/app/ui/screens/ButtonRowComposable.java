/*
 * Holds every argument of a DodgeGameComposables.dodgeGameOverOverlay call so the composer can run
 * that call again when its scope needs recomposing. The constructor sets the fields once, and each
 * invoke passes them through unchanged and in the same order, with adjusted change flags.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.pelranex.watchmoney.BaseScreen;

public final class ButtonRowComposable implements X1.e_2 {
    public final int index;
    public final int count;
    public final BaseScreen config;
    public final boolean enabled;
    public final String text;
    public final X1.a_2 onFirst;
    public final X1.a_2 onSecond;
    public final boolean flag;
    public final X1.a_2 onThird;
    public final boolean flagTwo;
    public final int changedBits;

    public ButtonRowComposable(int index, int count, BaseScreen config, boolean enabled,
            String text, X1.a_2 onFirst, X1.a_2 onSecond, boolean flag,
            X1.a_2 onThird, boolean flagTwo, int changedBits) {
        this.index = index;
        this.count = count;
        this.config = config;
        this.enabled = enabled;
        this.text = text;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.flag = flag;
        this.onThird = onThird;
        this.flagTwo = flagTwo;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object compo, Object intArg) {
        Composer s = (Composer) compo;
        ((Integer) intArg).intValue();
        // Sets the lowest bit of the stored change flags before passing them on. The Compose
        // runtime reads that bit as a forced recomposition of the overlay, so it redraws instead
        // of skipping.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        DodgeGameComposables.dodgeGameOverOverlay(index, count, config,
                enabled, text, onFirst, onSecond, flag, onThird,
                flagTwo, s, updateChangedFlags);
        return K1.s_2.a;
    }
}
