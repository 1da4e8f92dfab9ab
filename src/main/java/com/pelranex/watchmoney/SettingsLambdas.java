package com.pelranex.watchmoney;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * The withdrawal terms' composable lambdas, as ComposableLambdaHolder holds the how-it-works ones:
 * content draws the screen, themedContent wraps it in WatchMoneyTheme for WithdrawalTermsActivity.
 * Each key equals the trace key of its ComposableSingletons variant.
 */
public abstract class SettingsLambdas {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(1787921507, false, ComposableSingletons.WITHDRAWAL_LAMBDA_1);

    public static final ComposableLambda themedContent = ComposableLambdaKt.composableLambdaInstance(-215633424, false, ComposableSingletons.WITHDRAWAL_LAMBDA_2);
}
