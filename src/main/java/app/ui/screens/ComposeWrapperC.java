package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.pelranex.watchmoney.BaseScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Repeats one call to the breakout game-over composable using eight captured values and the saved
 * changed mask. The two Function0 values are stored as $onReplay and $onReturn and passed sixth
 * and seventh. Swapping them in the constructor swaps the actions wired to those two positions.
 */
public final class ComposeWrapperC implements Function2 {
  public final int $accent;
  public final int $bestScore;
  public final BaseScreen $hasContinuedOnTime;
  public final String $victoryTreatment;
  public final boolean $reviveUsed;
  public final Function0 $onReplay;
  public final Function0 $onReturn;
  public final boolean $canContinue;
  public final int $$changed;

  /**
   * Argument order: accent, best score, screen object, text, first flag, two callbacks, second
   * flag, changed mask.
   */
  public ComposeWrapperC(int i, int i2, BaseScreen baseScreen, String str, boolean z, Function0 replay, Function0 replay2, boolean z2, int i3) {
    this.$accent = i;
    this.$bestScore = i2;
    this.$hasContinuedOnTime = baseScreen;
    this.$victoryTreatment = str;
    this.$reviveUsed = z;
    this.$onReplay = replay;
    this.$onReturn = replay2;
    this.$canContinue = z2;
    this.$$changed = i3;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    ((Integer) obj2).intValue();
    // The force bit is set on the saved mask so the rerun is not skipped.
    GoldenBreakoutScreensKt.breakoutGameOverContent(
        this.$accent,
        this.$bestScore,
        this.$hasContinuedOnTime,
        this.$victoryTreatment,
        this.$reviveUsed,
        this.$onReplay,
        this.$onReturn,
        this.$canContinue,
        composer,
        RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    return Unit.INSTANCE;
  }
}
