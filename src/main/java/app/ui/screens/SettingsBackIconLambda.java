/*
 * Draws the settings screen's back-arrow icon: the filled ArrowBack vector, a string resource as
 * its content description, and AppTheme.colorGrayLight as the tint. It keeps no state, so the one
 * INSTANCE serves every composition.
 */
package app.ui.screens;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;

import app.ui.profile.AppTheme;

public final class SettingsBackIconLambda implements X1.e_2 {
    public static final SettingsBackIconLambda INSTANCE = new SettingsBackIconLambda();

    @Override
    public final Object invoke(Object compo, Object intArg) {
        Composer s = (Composer) compo;
        int intValue = ((Number) intArg).intValue();
        // Skips drawing when the lowest two change bits equal 2 and the composer allows skipping.
        // Otherwise the icon is emitted between the optional trace start and trace end calls.
        if ((intValue & 3) == 2 && s.getSkipping()) {
            s.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(564880560, intValue, -1, "com.pelranex.watchmoney.ui.screens.ComposableSingletons$SettingsScreenKt.lambda-5.<anonymous> (SettingsScreen.kt:104)");
            }
            ImageVector arrowBack = ArrowBackKt.getArrowBack(Icons.Filled.INSTANCE);
            // Uses the same resource id as AchievementsBackIconLambda2, so both back icons share
            // one description.
            String stringResource = StringResources_androidKt.stringResource(2131755057, s, 0);
            long colorGrayLight = AppTheme.colorGrayLight;
            IconKt.Icon_ww6aTOc(arrowBack, stringResource, null, colorGrayLight, s, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return K1.s_2.a;
    }
}
