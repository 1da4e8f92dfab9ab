/*
 * Renders a vertical lazy list with 24 dp of padding on every side and 16 dp between items. Its
 * item content comes from a remembered NumberFormatter(19), which is used as the list's builder
 * function. The body follows the same skip-and-trace shape as the ComposableSingletons bodies and
 * is exposed as a single INSTANCE.
 */
package com.pelranex.watchmoney;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import app.ui.anim.NumberFormatter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WithdrawalTermsListContent implements Function2 {
    public static final WithdrawalTermsListContent INSTANCE = new WithdrawalTermsListContent();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(353958236, intValue, -1, "com.pelranex.watchmoney.ComposableSingletons$WithdrawalTermsActivityKt.lambda-13.<anonymous> (WithdrawalTermsActivity.kt:42)");
            }
            // Remember the list content lambda across recompositions.
            composer.startReplaceGroup(300920874);
            Object remembered = composer.rememberedValue();
            // rememberedValue returns Composer.Empty only on the first composition of this slot.
            // The builder is therefore created once, and the same object is handed to LazyColumn
            // on every later recomposition instead of a new content argument each pass.
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = new NumberFormatter(19);
                composer.updateRememberedValue(remembered);
            }
            Function1 content = (Function1) remembered;
            // This call must balance the startReplaceGroup above before any other composable call,
            // or the composer's groups would be mismatched.
            composer.endReplaceGroup();
            LazyDslKt.LazyColumn(PaddingKt.padding_3ABfNKs(Modifier.Companion, Dp.constructor_impl(24)), null, null, false, Arrangement.INSTANCE.spacedBy_0680j_4(Dp.constructor_impl(16)), null, null, false, content, composer, 100687878, 238);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
