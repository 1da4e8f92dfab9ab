/*
 * Renders one bold, centered title from a string resource in AppColors.titleTextColor. It is a
 * stateless composable lambda shared through INSTANCE.
 */
package app.ui.screens;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;

import com.pelranex.watchmoney.R;
import ui.color.AppColors;
import functions.ComposeFunction2;
import lang.Unit;

public final class PayoutTitleTextLambda implements ComposeFunction2 {
    public static final PayoutTitleTextLambda INSTANCE;

    static {
        INSTANCE = new PayoutTitleTextLambda();
    }

    @Override
    public final Object invoke(Object composer, Object paramInt) {
        Composer composer2 = (Composer) composer;
        int changed = ((Number)paramInt).intValue();
        // When the low two bits of the change value equal 2 and the composer is skipping, the
        // title can stay as it was, so the group is skipped.
        if ((changed & 0x3) == 0x2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1632668876, changed, -1, "com.example.watchmoney.ui.screens.ComposableSingletons$PayoutSetupScreenKt.lambda-11.<anonymous> (PayoutSetupScreen.kt:394)");
            }

            // Only color, bold weight and center alignment are set here. TextAlign.box_impl wraps
            // the center value as a TextAlign object for the parameter. The string is fetched
            // through the composer, so it follows the current locale.
            TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.payment_method_pix_card_title, composer2, 0), null, AppColors.titleTextColor, 0L, null, FontWeight.Companion.getBold(), null, 0L, null, TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()), 0L, 0, false, 0, 0, null, null, composer2, 0x30000, 0, 130522);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
