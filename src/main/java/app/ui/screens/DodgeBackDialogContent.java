/*
 * Dialog button slot that draws one of two text buttons depending on isPrimary. Each button uses
 * its own click callback and its own shared content lambda from DodgeBackDialogSingletons.
 */
package app.ui.screens;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import runtime.Unit;
import functions.ComposeFunction2;
import functions.NodeFactory;

public final class DodgeBackDialogContent implements ComposeFunction2 {
    public final boolean isPrimary;
    /**
     * Passed to TextButton as its click callback when isPrimary is true. secondaryLabel plays the
     * same role otherwise.
     */
    public final NodeFactory primaryLabel;
    public final NodeFactory secondaryLabel;

    public DodgeBackDialogContent(NodeFactory primaryLabel, NodeFactory secondaryLabel, boolean isPrimary) {
        this.isPrimary = isPrimary;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Returns early when skipping, so neither the trace nor the button runs.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1653904342, intValue, -1, "com.exampledev.watchmoney.ui.screens.DodgeBackDialog.<anonymous> (DodgeLightningGameScreen.kt:998)");
        }
        if (isPrimary) {
            // Each branch uses its own replace-group key. When isPrimary changes, the composer
            // discards the old button's slots instead of reusing them for the other button.
            composer.startReplaceGroup(1484657145);
            // Only onClick and content are supplied. The default mask tells TextButton to
            // substitute its own defaults for the nulls and false in between.
            ButtonKt.TextButton(primaryLabel, null, false, null, null, null, null, null, null, DodgeBackDialogSingletons.primaryButtonContent, composer, 805306368, 510);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(1484879415);
            ButtonKt.TextButton(secondaryLabel, null, false, null, null, null, null, null, null, DodgeBackDialogSingletons.secondaryButtonContent, composer, 805306368, 510);
            composer.endReplaceGroup();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
