/*
 * Stateless composable lambda wrapped by ProfileComposableSingletons.lambdaFifth under the same
 * key it traces with. On each pass that is not skipped, it resolves the settings string resource
 * through the current composer and passes it to Icon as the content description. It keeps no
 * fields, so its single shared instance serves every call.
 */
package app.ui.profile;

import K1.s_2;

import X1.e_2;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SettingsKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.pelranex.watchmoney.R;

/* 24dp settings icon shown on the profile screen. */
public final class ProfileSettingsIconLambda implements e_2 {
    public static final ProfileSettingsIconLambda INSTANCE = new ProfileSettingsIconLambda();

    public ProfileSettingsIconLambda() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Output is reused only when the low two changed bits equal 2 and the composer is
        // skipping; otherwise the icon is drawn again.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1272058885, changed, -1, "com.sampledev.watchmoney.ui.profile.ComposableSingletons$ProfileScreenKt.lambda-5.<anonymous> (ProfileScreen.kt:151)");
            }
            // AppTheme.colorGrayLight tints the vector. The size is fixed through a Modifier
            // rather than left to the icon's own default.
            IconKt.Icon_ww6aTOc(SettingsKt.getSettings(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.settings, composer, 0), SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(24)), AppTheme.colorGrayLight, composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return s_2.a;
    }
}
