/*
 * Renders a filled warning icon tinted with AppColors.warningColor, as a stateless composable
 * lambda shared through INSTANCE.
 */
package app.ui.screens;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.WarningKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import ui.color.AppColors;
import functions.ComposeFunction2;
import lang.Unit;

public final class PayoutWarningIconLambda implements ComposeFunction2 {
    public static final PayoutWarningIconLambda INSTANCE;

    static {
        INSTANCE = new PayoutWarningIconLambda();
    }

    @Override
    public final Object invoke(Object composer, Object paramInt) {
        Composer composer2 = (Composer) composer;
        int changed = ((Number)paramInt).intValue();
        // The group is skipped when the low two change bits equal 2 and the composer is skipping,
        // which leaves the earlier icon in place.
        if ((changed & 0x3) == 0x2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1239669931, changed, -1, "com.example.watchmoney.ui.screens.ComposableSingletons$PayoutSetupScreenKt.lambda-10.<anonymous> (PayoutSetupScreen.kt:392)");
            }

            // The content description is null, so accessibility services treat the icon as
            // decorative. Default mask 4 leaves the modifier unset.
            IconKt.Icon_ww6aTOc(WarningKt.getWarning(Icons.Filled.INSTANCE), null, null, AppColors.warningColor, composer2, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
