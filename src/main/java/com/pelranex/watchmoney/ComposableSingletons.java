/*
 * Provides four stateless composable bodies in one Function2 class, and the variant chosen at
 * construction decides which body invoke runs. The four public constants are the instances created
 * here, one for each variant from 0 to 3. ComposableLambdaHolder wraps the first two constants in
 * ComposableLambda objects. Every branch has the same shape: skip when allowed, otherwise open a
 * trace section, draw, and close the trace section.
 */
package com.pelranex.watchmoney;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.color.WatchMoneyThemeKt;

public final class ComposableSingletons implements Function2 {
    /**
     * Variants 0 and 2 draw a screen directly, while variants 1 and 3 wrap a shared lambda in
     * WatchMoneyTheme.
     */
    public static final ComposableSingletons HOW_IT_WORKS_LAMBDA_1 = new ComposableSingletons(0);
    public static final ComposableSingletons HOW_IT_WORKS_LAMBDA_3 = new ComposableSingletons(1);
    public static final ComposableSingletons WITHDRAWAL_LAMBDA_1 = new ComposableSingletons(2);
    public static final ComposableSingletons WITHDRAWAL_LAMBDA_2 = new ComposableSingletons(3);
    // Selects which composable body this instance runs.
    public final int variant;

    public ComposableSingletons(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // The body is skipped only when the low two bits of the changed mask equal 2 and
                // the composer reports that it may skip. For example, a mask of 6 gives 6 & 3 = 2,
                // while a mask of 7 gives 3 and forces the body to run.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // traceEventStart and traceEventEnd sit behind the same check so that they
                    // stay paired. The key here matches the key given to composableLambdaInstance
                    // for howItWorksLambda1.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-590215226, intValue, -1, "com.pelranex.watchmoney.ComposableSingletons$HowItWorksActivityKt.lambda-1.<anonymous> (HowItWorksActivity.kt:32)");
                    }
                    HowItWorksKt.HowItWorksScreen(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1450827000, intValue, -1, "com.pelranex.watchmoney.ComposableSingletons$HowItWorksActivityKt.lambda-3.<anonymous> (HowItWorksActivity.kt:30)");
                    }
                    // The theme receives memoryAdLambda as its content, and that lambda renders
                    // HowItWorksSurfaceContent. The value 6 is passed to the theme as its changed
                    // mask.
                    WatchMoneyThemeKt.WatchMoneyTheme((Function2) ComposableLambdaHolder.memoryAdLambda, composer, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1787921507, intValue, -1, "com.pelranex.watchmoney.ComposableSingletons$WithdrawalTermsActivityKt.lambda-1.<anonymous> (WithdrawalTermsActivity.kt:25)");
                    }
                    // Variant 2 draws the withdrawal terms screen directly, with no theme wrapper
                    // in this body.
                    WithdrawalTermsScreenKt.WithdrawalTermsScreen(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Any variant other than 0, 1 or 2 lands here, so WITHDRAWAL_LAMBDA_2, which is
            // variant 3, runs this body and wraps SettingsLambdas.content in the theme.
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-215633424, intValue, -1, "com.pelranex.watchmoney.ComposableSingletons$WithdrawalTermsActivityKt.lambda-2.<anonymous> (WithdrawalTermsActivity.kt:24)");
                    }
                    WatchMoneyThemeKt.WatchMoneyTheme((Function2) SettingsLambdas.content, composer, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
