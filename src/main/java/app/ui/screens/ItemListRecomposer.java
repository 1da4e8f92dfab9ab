/*
 * Re-invokes MemoryGameScreenUi.sequenceProgressBar with two captured lists, so the progress bar
 * can be recomposed from this object alone.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import functions.ComposeFunction2;
import lang.Unit;

public final class ItemListRecomposer implements ComposeFunction2 {
    public final int kind;
    public final List items;
    public final List selected;
    public final int changedFlags;

    /**
     * The first list is stored as items and the second as selected, in that order, and the
     * trailing int becomes kind.
     */
    public ItemListRecomposer(List selected, List unselected, int changedFlags, int result) {
        this.kind = result;
        this.items = selected;
        this.selected = unselected;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object paramInt) {
        int kind = this.kind;
        Composer composer2 = (Composer) composer;
        ((Number) paramInt).intValue();

        // The 0 branch and the default branch make the same call with the same arguments, so kind
        // does not change what is drawn.
        switch(kind) {
            case 0:
                MemoryGameScreenUi.sequenceProgressBar(items, selected, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1));
                return Unit.INSTANCE;
            default:
                MemoryGameScreenUi.sequenceProgressBar(items, selected, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1));
                return Unit.INSTANCE;
        }
    }
}
