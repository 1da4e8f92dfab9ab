/*
 * Holds five Compose lambda wrappers created once when the class loads, each pairing a fixed key
 * with a content lambda. lambdaThird and lambdaFifth use the same keys that their wrapped lambdas
 * pass to traceEventStart.
 */
package app.ui.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ProfileComposableSingletons {
    /**
     * lambdaFirst labels the ProfileButtonContent button, and lambdaSecond labels the kind 0
     * button of DropdownLambdaSwitch.
     */
    public static final ComposableLambda lambdaFirst = ComposableLambdaKt.composableLambdaInstance(1715214754, false, AdStatus.confirmButtonText);
    public static final ComposableLambda lambdaSecond = ComposableLambdaKt.composableLambdaInstance(-215287072, false, AdStatus.dismissButtonText);
    public static final ComposableLambda lambdaThird = ComposableLambdaKt.composableLambdaInstance(-1413181061, false, ProfileTitleLambda.INSTANCE);
    public static final ComposableLambda lambdaFourth = ComposableLambdaKt.composableLambdaInstance(2118137226, false, ProfileSectionLambda.INSTANCE);
    public static final ComposableLambda lambdaFifth = ComposableLambdaKt.composableLambdaInstance(-1272058885, false, ProfileSettingsIconLambda.INSTANCE);
}
