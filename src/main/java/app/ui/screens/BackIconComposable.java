/*
 * Draws a back-arrow icon as a stateless composable lambda. Callers share the single instance
 * below rather than allocating new ones.
 */
package app.ui.screens;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import runtime.Unit;
import functions.ComposeFunction2;
import ui.color.AppColors;

public final class BackIconComposable implements ComposeFunction2 {
    public static final BackIconComposable instance = new BackIconComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits of the changed mask equal 2 and the composer allows skipping, the
        // body is skipped and the previous output is kept.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(793413110, intValue, -1, "com.exampledev.watchmoney.ui.screens.ComposableSingletons$CryptoWithdrawScreenKt.lambda-1.<anonymous> (CryptoWithdrawScreen.kt:180)");
            }
            // Uses the filled ArrowBack vector, a localized content description and
            // AppColors.iconTint. The trailing 4 is the default mask that marks the modifier
            // parameter as defaulted, so the null is replaced by the library default.
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(2131755057, composer, 0), null, AppColors.iconTint, composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
