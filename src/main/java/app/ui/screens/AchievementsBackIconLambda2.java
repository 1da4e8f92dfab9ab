/*
 * Draws a filled back-arrow icon tinted with AppColors.backIconColor, using a string resource as
 * its content description. It keeps no state, so the shared INSTANCE can serve every composition.
 */
package app.ui.screens;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;

import ui.color.AppColors;

public final class AchievementsBackIconLambda2 implements X1.e_2 {
    public static final AchievementsBackIconLambda2 INSTANCE = new AchievementsBackIconLambda2();

    @Override
    public final Object invoke(Object compo, Object intArg) {
        Composer composer = (Composer) compo;
        int garbageCan = ((Number) intArg).intValue();
        // Skips the whole body when the lowest two change bits equal 2 and the composer reports
        // that skipping is allowed, so an unchanged recomposition emits nothing new.
        if ((garbageCan & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The trace start here and the trace end below both run only while tracing is active,
            // so each start is paired with exactly one end.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-726343585, garbageCan, -1, "com.pelranex.watchmoney.ui.screens.ComposableSingletons$AchievementsScreenUIKt.lambda-6.<anonymous> (AchievementsScreenUI.kt:319)");
            }
            ImageVector arrowBack = ArrowBackKt.getArrowBack(Icons.Filled.INSTANCE);
            // The resolved text becomes the icon's accessibility description.
            String stringResource = StringResources_androidKt.stringResource(2131755057, composer, 0);
            long payoutConfirmBte = AppColors.backIconColor;
            IconKt.Icon_ww6aTOc(arrowBack, stringResource, null, payoutConfirmBte, composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return K1.s_2.a;
    }
}
