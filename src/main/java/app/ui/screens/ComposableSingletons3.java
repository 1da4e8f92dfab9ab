/*
 * Holds six ComposableLambda wrappers built once, when the class initializes, each around a
 * stateless lambda singleton. Composables can therefore reuse one instance instead of allocating
 * one per composition. The integer is the key given to composableLambdaInstance, and false
 * disables tracking. Each key should stay distinct and unchanged.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons3 {
    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(-1145890263, false, SingletonLambdas.settingsFirstButton);
    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(1531636583, false, SingletonLambdas.settingsSecondButton);
    public static final ComposableLambda iconLambda = ComposableLambdaKt.composableLambdaInstance(1466358274, false, SettingsTitleLambda.INSTANCE);
    public static final ComposableLambda dialogLambda = ComposableLambdaKt.composableLambdaInstance(-1489845599, false, LambdaSingletons.instance);
    public static final ComposableLambda buttonLambda = ComposableLambdaKt.composableLambdaInstance(564880560, false, SettingsBackIconLambda.INSTANCE);
    public static final ComposableLambda labelLambda = ComposableLambdaKt.composableLambdaInstance(668664303, false, SettingsTextButtonLambda.instance);
}
