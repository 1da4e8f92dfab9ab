/*
 * Wraps eleven content blocks into ComposableLambda objects once, when the class is first
 * initialized. Screens can then pass the same lambda objects on every composition instead of
 * allocating new ones. The class is abstract and has only static members. Each field is final and
 * is set only in the static block.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons2 {
    /**
     * Declaration order differs from assignment order. The static block below is what fixes each
     * field's content.
     */
    public static final ComposableLambda lambda1;
    public static final ComposableLambda lambda10;
    public static final ComposableLambda lambda11;
    public static final ComposableLambda lambda2;
    public static final ComposableLambda lambda3;
    public static final ComposableLambda lambda4;
    public static final ComposableLambda lambda5;
    public static final ComposableLambda lambda6;
    public static final ComposableLambda lambda7;
    public static final ComposableLambda lambda8;
    public static final ComposableLambda lambda9;

    static {
        // Each call pairs a fixed key with a block and passes false as the tracked flag. The key
        // identifies the lambda's group to the Compose runtime, so keep it unchanged when editing
        // a block.
        lambda1 = ComposableLambdaKt.composableLambdaInstance(-1156955185, false, PayoutBackIconLambda.INSTANCE);
        lambda2 = ComposableLambdaKt.composableLambdaInstance(324474265, false, PayoutSetupHeaderItem2.instance);
        lambda3 = ComposableLambdaKt.composableLambdaInstance(-1206276363, false, PayoutSetupSpacerItem.instance);
        lambda4 = ComposableLambdaKt.composableLambdaInstance(655804080, false, LambdaSingletons.lambda4Content);
        lambda5 = ComposableLambdaKt.composableLambdaInstance(-842238694, false, LambdaSingletons.lambda5Content);
        lambda6 = ComposableLambdaKt.composableLambdaInstance(28582905, false, LambdaSingletons.lambda6Content);
        lambda7 = ComposableLambdaKt.composableLambdaInstance(969503497, false, LambdaSingletons.lambda7Content);
        lambda8 = ComposableLambdaKt.composableLambdaInstance(-75153253, false, PayoutSetupButtonLabel.instance);
        lambda9 = ComposableLambdaKt.composableLambdaInstance(-861151143, false, SingletonLambdas.payoutSetupButton);
        lambda10 = ComposableLambdaKt.composableLambdaInstance(-1239669931, false, PayoutWarningIconLambda.INSTANCE);
        lambda11 = ComposableLambdaKt.composableLambdaInstance(-1632668876, false, PayoutTitleTextLambda.INSTANCE);
    }
}
