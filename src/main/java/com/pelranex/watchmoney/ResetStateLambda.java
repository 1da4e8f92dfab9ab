package com.pelranex.watchmoney;

import continuations.ResumeHandle;
import coroutines.internal.SuspendLambda2;
import functions.ComposeFunction1;
import functions.ComposeFunction2;
import results.ResultChecks;
import units.UnitValue;

/**
 * Suspend body that reports RewardTier.NONE to $callback. It never suspends, so invoke finishes it
 * synchronously.
 */
public final class ResetStateLambda extends SuspendLambda2 implements ComposeFunction2 {
    public final ComposeFunction1 $callback;

    public ResetStateLambda(ComposeFunction1 composeFunction1, ResumeHandle continuation) {
        super(2, continuation);
        this.$callback = composeFunction1;
    }

    @Override
    public final ResumeHandle create(Object value, ResumeHandle completion) {
        // The value argument is ignored; only the captured callback carries into the new instance.
        return new ResetStateLambda(this.$callback, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((ResetStateLambda) create(p1, (ResumeHandle) p2)).invokeSuspend(UnitValue.INSTANCE);
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultChecks.throwOnFailure($result);
        this.$callback.invoke(RewardTier.NONE);
        return UnitValue.INSTANCE;
    }
}
