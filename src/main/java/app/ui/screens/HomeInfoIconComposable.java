/*
 * Stateless shared composable body that draws the filled Info icon at 18dp with a fixed tint and a
 * fixed content description. Its trace key matches the key used when this instance is wrapped into
 * a ComposableLambda.
 */
package app.ui.screens;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.InfoKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HomeInfoIconComposable implements Function2 {
    public static final HomeInfoIconComposable INSTANCE = new HomeInfoIconComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The body runs unless the changed bits report no change while the composer is skipping;
        // in that case the else branch skips the group.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-66690103, intValue, -1, "com.pelranex.watchmoney.ui.screens.ComposableSingletons$HomeScreenUIKt.lambda-4.<anonymous> (HomeScreenUI.kt:237)");
            }
            ImageVector info = InfoKt.getInfo(Icons.Filled.INSTANCE);
            long Color = ColorKt.Color(4285231744L);
            Modifier.Companion companion = Modifier.Companion;
            // The 18 is converted to Dp before it is passed to size, so the icon is a fixed 18 by
            // 18 dp square.
            float f = 18;
            // The content description is the text accessibility services read for the icon, so
            // changing it changes what is announced.
            IconKt.Icon_ww6aTOc(info, "Como funcionam os minigames", SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(f)), Color, composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
