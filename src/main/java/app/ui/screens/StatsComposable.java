/*
 * Calls cryptoWithdrawFormCard again from fourteen stored arguments and two change-flag words.
 * invoke forwards the fields in the constructor's parameter order, so the different field
 * declaration order has no effect on the call.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.functions.ComposeFunction1;
import app.ui.functions.ComposeFunction2;
import app.util.Unit;

public final class StatsComposable implements ComposeFunction2 {
    public final String value;
    public final String label;
    public final ComposeFunction1 labelContent;
    public final String unit;
    public final ComposeFunction1 unitContent;
    public final String hint;

    public final double ratio;

    public final ComposeFunction1 hintContent;
    public final long duration;
    public final double maxValue;
    public final double minValue;
    public final double step;

    public final long endTime;

    public final long startTime;

    public final int changedFlags;
    public final int changedFlagsDefault;

    /**
     * Takes label before value, and the times as startTime then endTime. These are forwarded in
     * the same order, so swapping arguments at a call site swaps them on the card too.
     */
    public StatsComposable(String label, String value, ComposeFunction1 labelContent, String unit, ComposeFunction1 unitContent, String hint, ComposeFunction1 hintContent, double ratio, long startTime, long endTime, long duration, double minValue, double maxValue, double step,int changedFlags, int changedFlagsDefault) {

        this.label = label;
        this.value = value;
        this.labelContent = labelContent;
        this.unit = unit;
        this.unitContent = unitContent;
        this.hint = hint;
        this.hintContent = hintContent;
        this.ratio = ratio;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.step = step;
        this.changedFlags = changedFlags;
        this.changedFlagsDefault = changedFlagsDefault;


    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        int ignored = (Integer) changed;
        int changedFlags1 = changedFlags | 1;
        int localInt1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags1);
        // The second flags word goes through updateChangedFlags as stored, without bit 0 set,
        // because only the first word carries the forced bit.
        int defaultFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlagsDefault);

        CryptoWithdrawScreenKt.cryptoWithdrawFormCard(label, value, labelContent, unit, unitContent, hint, hintContent, ratio, startTime, endTime, duration, minValue, maxValue, step,c, localInt1,defaultFlags);
        return Unit.INSTANCE;
    }

}
