/*
 * Re-invokes DodgeGameComposables.dodgeBackDialog with a captured enabled flag and three
 * callbacks. Bit 0x1 on the stored change flags forces its body to run.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import functions.ComposeFunction2;
import functions.NodeFactory;
import lang.Unit;

public final class PayoutSectionRecomposer implements ComposeFunction2 {
    public final boolean enabled;
    public final NodeFactory onFirst;
    public final NodeFactory onSecond;
    public final NodeFactory onThird;
    public final int changedFlags;

    /**
     * The three callbacks are stored in the order given, as onFirst, onSecond and onThird, and
     * reach the dialog in that same order, so swapping arguments here swaps the dialog's actions.
     */
    public PayoutSectionRecomposer(boolean enabled, NodeFactory handleBack, NodeFactory stayPlaying, NodeFactory forfeitCasual, int changedFlags) {
        this.enabled = enabled;
        this.onFirst = handleBack;
        this.onSecond = stayPlaying;
        this.onThird = forfeitCasual;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object paramInt) {
        ((Number) paramInt).intValue();

        DodgeGameComposables.dodgeBackDialog(enabled, onFirst, onSecond, onThird, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1));
        return Unit.INSTANCE;
    }
}
