/*
 * Builds four composable lambda singletons once, in the static initializer when the class is first
 * loaded, so readers of these fields always get the same instances.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DialogLambdaHolder {
    public static final ComposableLambda loadingLambda;
    public static final ComposableLambda errorLambda;
    public static final ComposableLambda emptyLambda;
    public static final ComposableLambda contentLambda;

    static {
        // Each integer is the key composableLambdaInstance uses to identify the lambda, false is
        // its tracked flag, and the last argument is the body it runs.
        loadingLambda = ComposableLambdaKt.composableLambdaInstance(966195326, false, HistoryEmptyStateContent.INSTANCE);
        errorLambda = ComposableLambdaKt.composableLambdaInstance(-381275452, false, HistoryListSpacerItem.INSTANCE);
        emptyLambda = ComposableLambdaKt.composableLambdaInstance(583329184, false, HistoryCountHeaderItem.INSTANCE);
        contentLambda = ComposableLambdaKt.composableLambdaInstance(-1960787193, false, LambdaSingletons.contentLambda);
    }
}
