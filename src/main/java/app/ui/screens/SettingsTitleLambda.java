/*
 * Shows the settings screen title as bold text in AppTheme.colorWhite with AppTheme.manropeFamily.
 * The words are read from a string resource on each composition that is not skipped.
 */
package app.ui.screens;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import app.ui.profile.AppTheme;

public final class SettingsTitleLambda implements X1.e_2 {
    public static final SettingsTitleLambda INSTANCE = new SettingsTitleLambda();

    @Override
    public final Object invoke(Object compo, Object intArg) {
        Composer composer = (Composer) compo;
        int intValue = ((Number) intArg).intValue();
        // When the low two change bits equal 2 and skipping is allowed, the title is left as drawn
        // and no trace event starts.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1466358274, intValue, -1, "com.pelranex.watchmoney.ui.screens.ComposableSingletons$SettingsScreenKt.lambda-3.<anonymous> (SettingsScreen.kt:84)");
            }
            String ourTitle = StringResources_androidKt.stringResource(2131755134, composer, 0);
            long colorWhite = AppTheme.colorWhite;
            FontFamily manropeFamily = AppTheme.manropeFamily;
            // Only the text, color, bold weight and font family are chosen here. Every other Text
            // argument is left as zero or null.
            TextKt.Text__4IGK_g(ourTitle, null, colorWhite, 0L, null, FontWeight.Companion.getBold(), manropeFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 130970);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return K1.s_2.a;
    }
}
