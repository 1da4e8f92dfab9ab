/*
 * Renders a filled back-arrow icon, tinted with AppColors.iconTint and described by the
 * back_button_description string. It is a stateless composable lambda reached through the shared
 * INSTANCE.
 */
package app.ui.screens;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.pelranex.watchmoney.R;
import ui.color.AppColors;
import functions.ComposeFunction2;
import lang.Unit;

public final class PayoutBackIconLambda implements ComposeFunction2 {
    public static final PayoutBackIconLambda INSTANCE;

    static {
        INSTANCE = new PayoutBackIconLambda();
    }

    @Override
    public final Object invoke(Object composer, Object paramInt) {
        Composer composer2 = (Composer) composer;
        int changed = ((Number)paramInt).intValue();
        // When the change bits report no change and the composer allows skipping, the group is
        // skipped and the earlier icon stays on screen.
        if ((changed & 0x3) == 0x2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1156955185, changed, -1, "com.example.watchmoney.ui.screens.ComposableSingletons$PayoutSetupScreenKt.lambda-1.<anonymous> (PayoutSetupScreen.kt:119)");
            }

            // The description is looked up through the composer on each composition, so it follows
            // the current configuration's language. Default mask 4 keeps the modifier at its
            // default.
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.back_button_description, composer2, 0), null, AppColors.iconTint, composer2, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
