package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds one ComposableLambda per stateless composable body, created once when the class
 * initializes and reused by every composition instead of allocating a new lambda each time. Each
 * integer is the group key for that lambda. lambda4 and lambda6 use the same keys that their
 * bodies pass to traceEventStart. The false argument registers each lambda as untracked.
 */
public abstract class ComposableSingletons {
  public static final ComposableLambda lambda1 =
      ComposableLambdaKt.composableLambdaInstance(-1997335075, false, TextButtonLabel3.INSTANCE);
  public static final ComposableLambda lambda2 =
      ComposableLambdaKt.composableLambdaInstance(-148746076, false, TitleTextLambda.instance);
  public static final ComposableLambda lambda3 =
      ComposableLambdaKt.composableLambdaInstance(-117186459, false, HomeScrollableText.INSTANCE);
  public static final ComposableLambda lambda4 =
      ComposableLambdaKt.composableLambdaInstance(
          -66690103, false, HomeInfoIconComposable.INSTANCE);
  public static final ComposableLambda lambda5 =
      ComposableLambdaKt.composableLambdaInstance(-696433494, false, HomeTextButtonLabel.INSTANCE);
  public static final ComposableLambda lambda6 =
      ComposableLambdaKt.composableLambdaInstance(-2111395151, false, BoldStringComposable.INSTANCE);
  public static final ComposableLambda lambda7 =
      ComposableLambdaKt.composableLambdaInstance(
          -1889483470, false, HomeScrollableTextAlt.INSTANCE);
  public static final ComposableLambda lambda8 =
      ComposableLambdaKt.composableLambdaInstance(1753212532, false, WalletButtonContent.instance);
  public static final ComposableLambda lambda9 =
      ComposableLambdaKt.composableLambdaInstance(278620587, false, ButtonLabelContent4.INSTANCE);
}
