/*
 * Builds the failure callback for an ad-based continue. When invoked with a reason, it writes a
 * warning to the Android log under a tag picked by variant, then runs onContinue so the flow
 * proceeds anyway. Only the log tag differs between the branches; the logging always happens
 * before onContinue is called.
 */
package com.pelranex.watchmoney;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AdContinueFailureLogger implements Function1 {
    // Selects which game's ad flow tag is logged.
    public final int variant;
    public final Function0 onContinue;

    public AdContinueFailureLogger(int variant, Function0 onContinue) {
        this.variant = variant;
        this.onContinue = onContinue;
    }

    @Override
    public final Object invoke(Object reasonArg) {
        // Variants 0 and 1 pick the first two tags, and any other value, such as 2 or -1, falls
        // through to the default tag. A non-String argument fails the cast with ClassCastException
        // before anything is logged or continued, while a null reason logs as reason=null.
        switch (this.variant) {
            case 0: {
                String reason = (String) reasonArg;
                Log.w("MEMORY_AD_FLOW", "continue failed reason=" + reason);
                this.onContinue.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                String reason = (String) reasonArg;
                Log.w("DODGE_AD_FLOW", "continue failed reason=" + reason);
                this.onContinue.invoke();
                return Unit.INSTANCE;
            }
            default: {
                String reason = (String) reasonArg;
                Log.w("BREAKOUT_AD_FLOW", "continue failed reason=" + reason);
                this.onContinue.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
