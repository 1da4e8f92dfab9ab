/*
 * Draws the 22 dp filled info icon for the ranking screen, tinted with RankingTheme.colorButton
 * and given a localized content description. It is a stateless singleton wrapped by
 * RankingSingletons.infoIconLambda, whose key matches the trace key used here.
 */
package app.theme;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.InfoKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.pelranex.watchmoney.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InfoIconContent implements Function2 {
    public static final InfoIconContent INSTANCE = new InfoIconContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the two low bits of the changed mask equal 2 and the composer allows skipping, the
        // whole group is skipped and nothing is redrawn.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace events are emitted only while a composition trace is running, and each start
            // is paired with the end below.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-903212625, intValue, -1, "com.example.watchmoney.ui.ranking.ComposableSingletons$RankingScreenKt.lambda-7.<anonymous> (RankingScreen.kt:281)");
            }
            IconKt.Icon_ww6aTOc(InfoKt.getInfo(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.ranking_info_icon_desc, composer, 0), SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(22)), RankingTheme.colorButton, composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
