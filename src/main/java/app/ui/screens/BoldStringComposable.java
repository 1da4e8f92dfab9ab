/*
 * Stateless composable body, shared as one instance, that shows the balance_etc string resource as
 * bold 17sp text. It is wrapped into a ComposableLambda under the same key it passes to
 * traceEventStart, so a change to either key should be made to both.
 */
package app.ui.screens;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import com.pelranex.watchmoney.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BoldStringComposable implements Function2 {
    public static final BoldStringComposable INSTANCE = new BoldStringComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Low two bits equal to 2 mean no input changed; if the composer is also skipping, the
        // whole group is skipped and nothing is emitted.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace events are recorded only while a trace is running, and the start and end calls
            // must stay paired around the body.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2111395151, intValue, -1, "com.pelranex.watchmoney.ui.screens.ComposableSingletons$HomeScreenUIKt.lambda-6.<anonymous> (HomeScreenUI.kt:314)");
            }
            String stringResource = StringResources_androidKt.stringResource(R.string.balance_etc, composer, 0);
            long sp = TextUnitKt.getSp(17);
            TextKt.Text__4IGK_g(stringResource, null, 0L, sp, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131030);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
