/*
 * Restart lambda that re-invokes WalletScreenComponents.walletMethodChooser with the two callbacks
 * and two booleans it captured. It sets bit 0 of the stored changed mask so the call is forced to
 * run.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import runtime.Unit;
import functions.ComposeFunction2;
import functions.NodeFactory;

public final class FlaggedComposable implements ComposeFunction2 {
    public final NodeFactory content;
    public final NodeFactory secondaryContent;
    public final boolean enabled;
    public final boolean selected;
    /**
     * Changed mask of the enclosing call, reused for each restart.
     */
    public final int flags;

    public FlaggedComposable(NodeFactory content, NodeFactory secondaryContent, boolean enabled, boolean selected, int flags) {
        this.content = content;
        this.secondaryContent = secondaryContent;
        this.enabled = enabled;
        this.selected = selected;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        WalletScreenComponents.walletMethodChooser(this.content, this.secondaryContent, this.enabled, this.selected, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
