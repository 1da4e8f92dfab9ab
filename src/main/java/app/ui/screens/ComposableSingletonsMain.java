package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Follows the same pattern for a second set of bodies. Each static field wraps an existing body,
 * several of them held in other holder classes, into one ComposableLambda with a fixed key and
 * tracking off, built once when this class initializes. The keys serve as group identities, so
 * changing one changes how Compose matches that group across recompositions.
 */
public abstract class ComposableSingletonsMain {
  public static final ComposableLambda lambda1 =
      ComposableLambdaKt.composableLambdaInstance(-198101896, false, LoginHeaderContent.instance);
  public static final ComposableLambda lambda2 =
      ComposableLambdaKt.composableLambdaInstance(
          -1184337747, false, SingletonLambdas.loginLanguageButton);
  public static final ComposableLambda lambda3 =
      ComposableLambdaKt.composableLambdaInstance(1850937770, false, ButtonLabelContent5.instance);
  public static final ComposableLambda lambda4 =
      ComposableLambdaKt.composableLambdaInstance(-1450240656, false, LambdaSingletons.lambda4);
  public static final ComposableLambda lambda5 =
      ComposableLambdaKt.composableLambdaInstance(-908956840, false, LambdaSingletons.lambda5);
  public static final ComposableLambda lambda6 =
      ComposableLambdaKt.composableLambdaInstance(-1420652660, false, LambdaSingletons.lambda6);
}
