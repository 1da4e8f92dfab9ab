/*
 * Holds four composable lambda singletons created once in the static initializer, each wrapping a
 * separate body object and keyed by a fixed integer, so readers of the fields always share the
 * same instances.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ScreenLambdaHolder {
    public static final ComposableLambda introLambda;
    public static final ComposableLambda rewardLambda;
    public static final ComposableLambda dialogLambda;
    public static final ComposableLambda resultLambda;

    static {
        // The integer is the key the runtime uses for the lambda, false is the tracked flag, and
        // the body object supplies the content.
        introLambda = ComposableLambdaKt.composableLambdaInstance(460747736, false, TextButtonLabel2.INSTANCE);
        rewardLambda = ComposableLambdaKt.composableLambdaInstance(702366963, false, RewardButtonContent.INSTANCE);
        dialogLambda = ComposableLambdaKt.composableLambdaInstance(-1881321966, false, LambdaSingletons.dialogLambda);
        resultLambda = ComposableLambdaKt.composableLambdaInstance(780497656, false, HomeButtonContent.INSTANCE);
    }
}
