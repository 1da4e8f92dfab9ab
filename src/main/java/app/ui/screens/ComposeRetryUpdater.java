/*
 * Restart block shared by two reward screens. It saves four int arguments, the finish callback and
 * the changed mask, and on invoke calls either the breakout reward content or the memory game
 * reward content with them. The selector is the last constructor argument and the changed mask the
 * second to last.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeRetryUpdater implements Function2 {
    public final int $$default;
    public final int $title;
    public final int $result;
    public final int $score;
    public final int $totalTime;
    public final Function0 $onFinish;
    public final int $$changed;

    public ComposeRetryUpdater(int i, int i3, int i4, int i5, Function0 function0, int i6, int i7) {
        this.$$default = i7;
        this.$title = i;
        this.$result = i3;
        this.$score = i4;
        this.$totalTime = i5;
        this.$onFinish = function0;
        this.$$changed = i6;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // 0 picks the breakout screen; every other value goes to the memory game screen.
        switch (this.$$default) {
            case 0:
                {
                    Composer $composer = (Composer) o;
                    ((Integer) o2).intValue();
                    // The force bit is OR-ed into the saved mask before updateChangedFlags, so the
                    // rerun call is not skipped.
                    GoldenBreakoutScreensKt.breakoutRewardContent(this.$title, this.$result, this.$score, this.$totalTime, this.$onFinish, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer $composer = (Composer) o;
                    ((Integer) o2).intValue();
                    MemoryGameScreenUi.rewardContent(this.$title, this.$result, this.$score, this.$totalTime, this.$onFinish, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                    return Unit.INSTANCE;
                }
        }
    }
}
