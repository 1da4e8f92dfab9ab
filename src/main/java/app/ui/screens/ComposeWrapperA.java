/*
 * Repeats one call to the breakout phase-complete composable with the seven values captured at
 * construction plus the current Composer. Constructor arguments reach the composable's parameters
 * in the same order through the fields, so reordering a constructor argument reorders the call.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeWrapperA implements Function2 {
  public final int $accent;
  public final int $bestScore;
  public final boolean $bestStreakPeriod;
  public final Function0 $rewardLabel;
  public final Function0 $rewardResult;
  public final boolean $rewardEarned;
  public final String $title;
  public final int $$changed;

  public ComposeWrapperA(int i, int i2, boolean z, Function0 rewardLabel, Function0 rewardResult, boolean z2, String str, int i4) {
    this.$accent = i;
    this.$bestScore = i2;
    this.$bestStreakPeriod = z;
    this.$rewardLabel = rewardLabel;
    this.$rewardResult = rewardResult;
    this.$rewardEarned = z2;
    this.$title = str;
    this.$$changed = i4;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    ((Integer) obj2).intValue();
    // The Integer argument is only cast and ignored. The changed mask saved at construction, with
    // the force bit set, is passed in its place.
    GoldenBreakoutScreensKt.breakoutPhaseCompleteContent(
        this.$accent,
        this.$bestScore,
        this.$bestStreakPeriod,
        this.$rewardLabel,
        this.$rewardResult,
        this.$rewardEarned,
        this.$title,
        composer,
        RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    return Unit.INSTANCE;
  }
}
