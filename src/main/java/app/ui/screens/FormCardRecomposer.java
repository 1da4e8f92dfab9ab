/*
 * Re-invokes MemoryGameScreenUi.symbolButton with the flags, four booleans, click callback and
 * modifier captured at construction, so that composable can be restarted on its own.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import functions.ComposeFunction2;
import functions.NodeFactory;
import lang.Unit;

public final class FormCardRecomposer implements ComposeFunction2 {
    public final int flags;
    public final boolean enabled;
    public final boolean visible;
    public final boolean loading;
    public final boolean readOnly;
    public final NodeFactory onClick;
    public final Modifier modifier;
    public final int changedFlags;

    public FormCardRecomposer(int flags, boolean enabled, boolean visible, boolean loading, boolean readOnly, NodeFactory onClick, Modifier modifier, int changedFlags) {
        this.flags = flags;
        this.enabled = enabled;
        this.visible = visible;
        this.loading = loading;
        this.readOnly = readOnly;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object paramInt) {
        ((Number) paramInt).intValue();

        // The caller's change value is ignored. The stored changedFlags, with bit 0x1 set so the
        // body always runs, are normalized by updateChangedFlags before the call.
        MemoryGameScreenUi.symbolButton(flags, enabled, visible, loading, readOnly, onClick, modifier, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1));
        return Unit.INSTANCE;
    }
}
