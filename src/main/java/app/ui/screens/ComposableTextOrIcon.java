/*
 * Composable lambda with two behaviours selected by kind. Kind 0 shows a grey 14 sp text whose
 * string resource depends on isError. Every other kind draws the exposed-dropdown trailing icon,
 * with isError as its expanded flag. Both branches skip when the changed mask reports no change
 * and the composer is skipping. Both emit trace events only while a trace is active.
 */
package app.ui.screens;

import androidx.compose.material3.ExposedDropdownMenuDefaults;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.unit.TextUnitKt;

import runtime.Unit;
import functions.ComposeFunction2;
import helpers.ComposeNodeHelper;

public final class ComposableTextOrIcon implements ComposeFunction2 {
    public final int kind;
    /**
     * Serves two roles: kind 0 reads it to choose the message, and other kinds pass it as the
     * dropdown's expanded state.
     */
    public final boolean isError;

    public ComposableTextOrIcon(boolean isError, int kind) {
        this.kind = kind;
        this.isError = isError;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1859074853, intValue, -1, "com.exampledev.watchmoney.ui.screens.DodgeBackDialog.<anonymous> (DodgeLightningGameScreen.kt:988)");
                    }
                    // Text receives only its string, a fixed opaque grey color and the font size.
                    // The remaining nulls and zeros are covered by the default mask, so the
                    // library defaults apply.
                    TextKt.Text__4IGK_g(isError ? ComposeNodeHelper.stringResource(composer, -921949281, 2131755189, composer, 0) : ComposeNodeHelper.stringResource(composer, -921946365, 2131755142, composer, 0), null, ColorKt.Color(0xFF8E8E93L), TextUnitKt.getSp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1785658061, intValue, -1, "com.exampledev.watchmoney.ui.screens.PayoutEditablePixCard.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PayoutSetupScreen.kt:324)");
                    }
                    ExposedDropdownMenuDefaults exposedDropdownMenuDefaults = ExposedDropdownMenuDefaults.INSTANCE;
                    int i2 = ExposedDropdownMenuDefaults.$stable << 6;
                    // The final 2 marks the modifier argument as defaulted, so the null is
                    // replaced. The icon's expanded look follows isError.
                    exposedDropdownMenuDefaults.TrailingIcon(isError, null, composer2, i2, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
