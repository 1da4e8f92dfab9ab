/*
 * Calls HomeNoticeRow again from stored arguments. The constructor keeps title, message and
 * timestamp, and invoke passes them on in that order, together with the composer it receives and
 * the stored flags after bit 0 is set and updateChangedFlags is applied.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.functions.ComposeFunction2;
import app.util.Unit;

public final class LabelComposable implements ComposeFunction2 {
    public final String text;
    public final String secondary;
    public final long timestamp;
    public final int changedFlags;

    public LabelComposable(long timestamp, String title, String message, int changedFlags) {

        this.text = title;
        this.secondary = message;
        this.timestamp = timestamp;
        this.changedFlags = changedFlags;

    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        int ignored = (Integer) changed;
        int changedFlags1 = changedFlags | 1;
        int localInt1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags1);

        HomeScreenUIKt.HomeNoticeRow(text, secondary, timestamp, c, localInt1);

        return Unit.INSTANCE;
    }
}
