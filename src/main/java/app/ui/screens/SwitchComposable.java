/*
 * Re-runs a phase-complete composable when its scope recomposes. Kind 0 re-runs
 * DodgeGameComposables.dodgePhaseCompleteOverlay, and any other kind re-runs
 * MemoryGameScreenUi.phaseCompleteContent. Both get the same index, flag, text and action, plus
 * the stored change flags with the lowest bit set.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SwitchComposable implements X1.e_2 {
    public final int kind;
    public final int index;
    public final boolean flag;
    public final String text;
    public final X1.a_2 action;
    public final int changedBits;

    public SwitchComposable(int index, boolean flag, String text, X1.a_2 action, int changedBits, int kind) {
        this.kind = kind;
        this.index = index;
        this.flag = flag;
        this.text = text;
        this.action = action;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object compo, Object intArg) {
        switch (kind) {
            case 0: {
                Composer s = (Composer) compo;
                ((Integer) intArg).intValue();
                // The lowest bit forces the target composable to recompose instead of skipping.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                DodgeGameComposables.dodgePhaseCompleteOverlay(index, flag, text, action, s, updateChangedFlags);
                return K1.s_2.a;
            }
            default: {
                Composer s = (Composer) compo;
                ((Integer) intArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                MemoryGameScreenUi.phaseCompleteContent(index, flag, text, action, s, updateChangedFlags);
                return K1.s_2.a;
            }
        }
    }
}
