/*
 * Re-invokes MemoryGameScreenUi.gameOverContent with values captured at construction: the flags, a
 * title resource, a screen item, a label, three callbacks and two booleans. This lets that
 * composable be restarted without its original caller.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.pelranex.watchmoney.BaseScreen;
import functions.ComposeFunction2;
import functions.NodeFactory;
import lang.Unit;

public final class PayoutFieldRecomposer implements ComposeFunction2 {
    public final int flags;
    public final int titleRes;
    public final BaseScreen item;
    public final String label;
    public final NodeFactory onChange;
    public final NodeFactory onAction;
    public final boolean enabled;
    public final NodeFactory trailing;
    public final boolean isRequired;
    public final int changedFlags;

    /**
     * The constructor order matches the call below argument for argument. Reordering either side
     * silently swaps values of the same type, such as the three NodeFactory callbacks.
     */
    public PayoutFieldRecomposer(int flags, int titleRes, BaseScreen item, String label, NodeFactory onChange, NodeFactory onAction, boolean enabled, NodeFactory trailing, boolean isRequired, int changedFlags) {
        this.flags = flags;
        this.titleRes = titleRes;
        this.item = item;
        this.label = label;
        this.onChange = onChange;
        this.onAction = onAction;
        this.enabled = enabled;
        this.trailing = trailing;
        this.isRequired = isRequired;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object paramInt) {
        ((Number) paramInt).intValue();

        // The incoming change value is discarded. changedFlags with bit 0x1 set forces the body to
        // run after updateChangedFlags normalizes the bits.
        MemoryGameScreenUi.gameOverContent(flags, titleRes, item, label, onChange, onAction, enabled, trailing, isRequired, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1));
        return Unit.INSTANCE;
    }
}
