/*
 * Stateless composable lambda, wrapped by ProfileComposableSingletons.lambdaThird under the key it
 * traces with, that draws the localized profile title. It reads only resources and AppTheme
 * constants, so one shared instance serves every call.
 */
package app.ui.profile;

import K1.s_2;

import X1.e_2;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;

import com.pelranex.watchmoney.R;

/* Bold profile title text. */
public final class ProfileTitleLambda implements e_2 {
    public static final ProfileTitleLambda INSTANCE = new ProfileTitleLambda();

    public ProfileTitleLambda() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Output is reused only when the low two changed bits equal 2 and the composer is
        // skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1413181061, changed, -1, "com.sampledev.watchmoney.ui.profile.ComposableSingletons$ProfileScreenKt.lambda-3.<anonymous> (ProfileScreen.kt:68)");
            }
            // The title uses AppTheme.colorWhite, bold weight and AppTheme.manropeFamily. The
            // remaining Text arguments are passed as null or zero.
            TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.profile_title, composer, 0), null, AppTheme.colorWhite, 0L, null, FontWeight.Companion.getBold(), AppTheme.manropeFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 130970);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return s_2.a;
    }
}
