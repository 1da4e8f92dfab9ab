/*
 * Stores the arguments of one locked achievements screen call and, when invoked with a Composer,
 * repeats that call with them.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.text.NumberFormat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AmountFormatComposable implements Function2 {
  public final int kind;
  public final long amount;
  public final float headerCoins;
  public final NumberFormat formatter;
  public final Function0 onClick;
  public final int $$changed;

  public AmountFormatComposable(int i, long j, float f, NumberFormat numberFormat, Function0 composeFunction0, int i3) {
    this.kind = i;
    this.amount = j;
    this.headerCoins = f;
    this.formatter = numberFormat;
    this.onClick = composeFunction0;
    this.$$changed = i3;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    ((Integer) obj2).intValue();
    // OR-ing 1 into the saved changed mask before updateChangedFlags sets the force bit, so the
    // rerun composable does not skip even though it receives the same argument objects.
    AchievementsScreenUi.achievementsLockedScreen(this.kind, this.amount, this.headerCoins, this.formatter, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    return Unit.INSTANCE;
  }
}
