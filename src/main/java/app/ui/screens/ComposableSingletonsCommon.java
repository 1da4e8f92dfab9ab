/*
 * Creates eight ComposableLambda wrappers once, at class initialization, each around an existing
 * stateless lambda singleton. Every use shares the same instance, so composition can skip it when
 * nothing else changed.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsCommon {
    /**
     * The first argument is the composableLambdaInstance key, unique per wrapper. false makes the
     * wrapper untracked, which suits blocks that are fixed singletons.
     */
    public static final ComposableLambda titleLambda = ComposableLambdaKt.composableLambdaInstance(1552319497, false, AchievementsBackIconLambda.INSTANCE);
    public static final ComposableLambda subtitleLambda = ComposableLambdaKt.composableLambdaInstance(33047727, false, AchievementsHeaderItem.instance);
    public static final ComposableLambda bodyLambda = ComposableLambdaKt.composableLambdaInstance(-908845160, false, AchievementsSkeletonLambda.instance);
    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(1765495921, false, PremiumCardContentLambda.instance);
    /**
     * SingletonLambdas also supplies blocks to ComposableSingletons3, so one holder feeds both
     * singleton tables.
     */
    public static final ComposableLambda actionLambda = ComposableLambdaKt.composableLambdaInstance(1512908599, false, SingletonLambdas.achievementsScreenItem);
    public static final ComposableLambda iconButtonLambda = ComposableLambdaKt.composableLambdaInstance(-726343585, false, AchievementsBackIconLambda2.INSTANCE);
    public static final ComposableLambda backIconLambda = ComposableLambdaKt.composableLambdaInstance(-1440554990, false, AchievementsTextButtonLambda.instance);
    public static final ComposableLambda closeIconLambda = ComposableLambdaKt.composableLambdaInstance(-716281785, false, AchievementsColumnLambda.instance);
}
