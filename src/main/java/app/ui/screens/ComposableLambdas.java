/*
 * Holds seven shared ComposableLambda wrappers. Each is built once when the class loads, around a
 * singleton content block, with a fixed key and with tracking turned off. Screens can therefore
 * pass the same lambda objects on every composition instead of allocating new ones. A wrapper's
 * content comes from its third argument, so read that argument to see what each field draws.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
    public static final ComposableLambda backIconLambda = ComposableLambdaKt.composableLambdaInstance(454197620, false, SingletonLambdas.memoryGameButton);
    public static final ComposableLambda lambda1620 = ComposableLambdaKt.composableLambdaInstance(-1620035534, false, MemoryGameTextButtonLabel.instance);
    public static final ComposableLambda lambda110 = ComposableLambdaKt.composableLambdaInstance(110969997, false, WalletResponse.instance);
    public static final ComposableLambda lambda926 = ComposableLambdaKt.composableLambdaInstance(-926146580, false, LambdaSingletons.instance);
    public static final ComposableLambda lambda873 = ComposableLambdaKt.composableLambdaInstance(-873154130, false, AnimatedLabelContent.instance);
    public static final ComposableLambda lambda590 = ComposableLambdaKt.composableLambdaInstance(590081471, false, HomeButtonContent2.instance);
    public static final ComposableLambda lambda383 = ComposableLambdaKt.composableLambdaInstance(-383338804, false, HomeButtonContent3.instance);
}
