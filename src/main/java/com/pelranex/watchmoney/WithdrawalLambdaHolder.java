/*
 * Wraps seven composable blocks in ComposableLambda objects at class initialization, so each one
 * is built once and reused by every caller. Each field pairs a fixed key with a block, and every
 * wrapper is created untracked.
 */
package com.pelranex.watchmoney;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class WithdrawalLambdaHolder {
    public static final ComposableLambda withdrawalLambda1 = ComposableLambdaKt.composableLambdaInstance(927824606, false, GeneralNoticesHeaderItem.INSTANCE);

    /**
     * Fields 2, 3, 5 and 6 take their blocks from ComposableItemLambdas, while fields 1, 4 and 7
     * take singleton INSTANCE objects.
     */
    public static final ComposableLambda withdrawalLambda2 = ComposableLambdaKt.composableLambdaInstance(1571253974, false, ComposableItemLambdas.mainProgressItem);

    public static final ComposableLambda withdrawalLambda3 = ComposableLambdaKt.composableLambdaInstance(1986126558, false, ComposableItemLambdas.mainEmptyNoticeItem);

    public static final ComposableLambda withdrawalLambda4 = ComposableLambdaKt.composableLambdaInstance(-260854635, false, NoticesHeaderComposable.INSTANCE);

    public static final ComposableLambda withdrawalLambda5 = ComposableLambdaKt.composableLambdaInstance(-400522611, false, ComposableItemLambdas.mainProgressItem2);

    public static final ComposableLambda withdrawalLambda6 = ComposableLambdaKt.composableLambdaInstance(-1139927915, false, ComposableItemLambdas.mainEmptyItem);

    public static final ComposableLambda withdrawalLambda7 = ComposableLambdaKt.composableLambdaInstance(-965639536, false, OpenSuperBauButtonLabel.INSTANCE);
}
