package com.pelranex.watchmoney;

import continuations.ResumeHandle;
import coroutines.internal.SuspendLambda2;
import functions.ComposeFunction1;
import functions.ComposeFunction2;
import results.ResultChecks;
import units.UnitValue;

/**
 * Passes RewardTier.NONE to $callback once per invoke, then returns Unit.
 */
public final class CancelStateLambda extends SuspendLambda2 implements ComposeFunction2 {
    public final ComposeFunction1 $callback;

    public CancelStateLambda(ComposeFunction1 composeFunction1, ResumeHandle continuation) {
        super(2, continuation);
        this.$callback = composeFunction1;
    }

    @Override
    public final ResumeHandle create(Object value, ResumeHandle completion) {
        // Each call makes a new instance that keeps the callback and takes the new completion;
        // value is unused.
        return new CancelStateLambda(this.$callback, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((CancelStateLambda) create(p1, (ResumeHandle) p2)).invokeSuspend(UnitValue.INSTANCE);
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultChecks.throwOnFailure($result);
        this.$callback.invoke(RewardTier.NONE);
        return UnitValue.INSTANCE;
    }
}
