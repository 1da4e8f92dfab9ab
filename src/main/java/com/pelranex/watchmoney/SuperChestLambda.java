package com.pelranex.watchmoney;

import continuations.ResumeHandle;
import coroutines.internal.SuspendLambda2;
import functions.ComposeFunction1;
import functions.ComposeFunction2;
import results.ResultChecks;
import units.UnitValue;

/**
 * Suspend body that hands RewardTier.SUPER_CHEST_LEVEL_UP to $callback and completes at once
 * without suspending.
 */
public final class SuperChestLambda extends SuspendLambda2 implements ComposeFunction2 {
    public final ComposeFunction1 $callback;

    public SuperChestLambda(ComposeFunction1 composeFunction1, ResumeHandle continuation) {
        super(2, continuation);
        this.$callback = composeFunction1;
    }

    @Override
    public final ResumeHandle create(Object value, ResumeHandle completion) {
        // Each call builds a fresh instance carrying the same callback; the value argument is not
        // used.
        return new SuperChestLambda(this.$callback, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((SuperChestLambda) create(p1, (ResumeHandle) p2)).invokeSuspend(UnitValue.INSTANCE);
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultChecks.throwOnFailure($result);
        this.$callback.invoke(RewardTier.SUPER_CHEST_LEVEL_UP);
        return UnitValue.INSTANCE;
    }
}
