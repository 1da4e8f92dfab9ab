/*
 * Stateless composable lambda, shared through INSTANCE, that draws the home_music_title string
 * resource as bold 17sp text. It follows the standard Compose skip check: when the caller reports
 * no change and the composer allows skipping, it skips its group instead of emitting the text
 * again.
 */
package app.ui.screens;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import com.pelranex.watchmoney.R;

import core.Unit;
import functions.ComposeFunction2;

public final class TitleTextLambda implements ComposeFunction2 {
    /**
     * One shared instance; the class holds no state, so every caller can use it.
     */
    public static final TitleTextLambda INSTANCE = new TitleTextLambda();

    public TitleTextLambda() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    private void invoke(Composer composer, int $changed) {
        if (($changed & 3) != 2 || !composer.getSkipping()) {
            // Trace start and end run only while a trace is recording and must stay paired around
            // the body.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-148746076, $changed, -1, "com.pelranex.watchmoney.ui.screens.ComposableSingletons$HomeScreenUIKt.lambda-2.<anonymous> (HomeScreenUI.kt:194)");
            }
            // The string is resolved through the composer, so it follows the current
            // configuration's locale.
            String it = StringResources_androidKt.stringResource(R.string.home_music_title, composer, 0);
            FontWeight.Companion companion = FontWeight.Companion;
            FontWeight bold = companion.getBold();
            TextKt.Text__4IGK_g(it, null, 0L, TextUnitKt.getSp(17), null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131030);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping must still close the group the runtime opened for this lambda, so a bare
            // return would not be enough.
            composer.skipToGroupEnd();
        }
    }
}
