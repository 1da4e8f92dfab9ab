/*
 * Re-runs DodgeGameComposables.dodgeHud when its scope recomposes. It stores the HUD's three ints,
 * title, long value and click action, and passes them back on each invoke with adjusted change
 * flags.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class UpdatingComposable implements X1.e_2 {
    public final int index;
    public final int count;
    public final int extra;
    public final String title;
    public final long durationMs;
    public final X1.a_2 onClick;
    public final int changedBits;

    public UpdatingComposable(int index, int count, int extra, String title, long durationMs,
            X1.a_2 onClick, int changedBits) {
        this.index = index;
        this.count = count;
        this.extra = extra;
        this.title = title;
        this.durationMs = durationMs;
        this.onClick = onClick;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object compo, Object intArg) {
        Composer s = (Composer) compo;
        ((Integer) intArg).intValue();
        // Setting the lowest bit makes the HUD recompose fully rather than skip.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        DodgeGameComposables.dodgeHud(index, count, extra, title, durationMs, onClick, s, updateChangedFlags);
        return K1.s_2.a;
    }
}
