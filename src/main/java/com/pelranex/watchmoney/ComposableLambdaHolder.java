package com.pelranex.watchmoney;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Static composable lambdas created once at class load. Each key must stay stable and distinct,
 * because Compose uses it to identify the lambda's group.
 */
public abstract class ComposableLambdaHolder {
    public static final ComposableLambda breakoutLambda1 = ComposableLambdaKt.composableLambdaInstance(-310503856, false, ComposableItemLambdas.howItWorksItem1);

    public static final ComposableLambda breakoutLambda2 = ComposableLambdaKt.composableLambdaInstance(-388494127, false, ComposableItemLambdas.howItWorksItem2);

    public static final ComposableLambda breakoutLambda3 = ComposableLambdaKt.composableLambdaInstance(-466484398, false, ComposableItemLambdas.howItWorksItem3);

    public static final ComposableLambda breakoutLambda4 = ComposableLambdaKt.composableLambdaInstance(-544474669, false, ComposableItemLambdas.howItWorksItem4);

    public static final ComposableLambda breakoutLambda5 = ComposableLambdaKt.composableLambdaInstance(-622464940, false, ComposableItemLambdas.howItWorksItem5);

    public static final ComposableLambda breakoutLambda6 = ComposableLambdaKt.composableLambdaInstance(-700455211, false, ComposableItemLambdas.howItWorksItem0);

    public static final ComposableLambda dodgeLambda = ComposableLambdaKt.composableLambdaInstance(675939737, false, HowItWorksHeaderItem.INSTANCE);

    /**
     * Keys -590215226 and 1450827000 equal the trace keys in ComposableSingletons variants 0 and
     * 1, so keep each pair identical.
     */
    public static final ComposableLambda howItWorksLambda1 = ComposableLambdaKt.composableLambdaInstance(-590215226, false, ComposableSingletons.HOW_IT_WORKS_LAMBDA_1);

    public static final ComposableLambda howItWorksLambda3 = ComposableLambdaKt.composableLambdaInstance(1450827000, false, ComposableSingletons.HOW_IT_WORKS_LAMBDA_3);

    public static final ComposableLambda memoryAdLambda = ComposableLambdaKt.composableLambdaInstance(167875371, false, HowItWorksSurfaceContent.INSTANCE);
}
