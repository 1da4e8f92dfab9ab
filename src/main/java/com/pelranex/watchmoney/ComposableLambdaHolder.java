/*
 * Holds composable blocks that are wrapped once, at class initialization, as ComposableLambda
 * objects so that callers share the same instances instead of building new ones on each
 * composition. Each field pairs a fixed integer key with a block, and the false argument creates
 * every one of them untracked. howItWorksLambda1 and howItWorksLambda3 wrap ComposableSingletons
 * variants 0 and 1. memoryAdLambda is itself the content that variant 1 places inside the app
 * theme.
 */
package com.pelranex.watchmoney;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class ComposableLambdaHolder {
    public static final ComposableLambda breakoutLambda1 = ComposableLambdaKt.composableLambdaInstance(-310503856, false, LambdaSingletonOne.INSTANCE.getHowItWorksItem1());

    public static final ComposableLambda breakoutLambda2 = ComposableLambdaKt.composableLambdaInstance(-388494127, false, LambdaSingletonOne.INSTANCE.getHowItWorksItem2());

    public static final ComposableLambda breakoutLambda3 = ComposableLambdaKt.composableLambdaInstance(-466484398, false, LambdaSingletonOne.INSTANCE.getHowItWorksItem3());

    public static final ComposableLambda breakoutLambda4 = ComposableLambdaKt.composableLambdaInstance(-544474669, false, LambdaSingletonOne.INSTANCE.getHowItWorksItem4());

    public static final ComposableLambda breakoutLambda5 = ComposableLambdaKt.composableLambdaInstance(-622464940, false, LambdaSingletonOne.INSTANCE.getHowItWorksItem5());

    /**
     * Unlike the five fields above it, this one wraps getHowItWorksItem0 rather than a sixth
     * numbered item.
     */
    public static final ComposableLambda breakoutLambda6 = ComposableLambdaKt.composableLambdaInstance(-700455211, false, LambdaSingletonOne.INSTANCE.getHowItWorksItem0());

    public static final ComposableLambda dodgeLambda = ComposableLambdaKt.composableLambdaInstance(675939737, false, HowItWorksHeaderItem.INSTANCE);

    public static final ComposableLambda howItWorksLambda1 = ComposableLambdaKt.composableLambdaInstance(-590215226, false, ComposableSingletons.HOW_IT_WORKS_LAMBDA_1);

    public static final ComposableLambda howItWorksLambda3 = ComposableLambdaKt.composableLambdaInstance(1450827000, false, ComposableSingletons.HOW_IT_WORKS_LAMBDA_3);

    /**
     * Only the composer is forwarded, and Content receives 0 as its changed mask whatever value
     * the caller passed in.
     */
    public static final ComposableLambda memoryAdLambda = ComposableLambdaKt.composableLambdaInstance(167875371, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
        HowItWorksSurfaceContent.INSTANCE.Content(composer, 0);
        return Unit.INSTANCE;
    });
}
