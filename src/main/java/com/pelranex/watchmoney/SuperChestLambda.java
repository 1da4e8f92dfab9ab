/*
 * Coroutine body that passes RewardTier.SUPER_CHEST_LEVEL_UP, not NONE, to its captured callback
 * and completes without suspending. invoke calls create to get an instance bound to the supplied
 * continuation and runs it straight away; the first argument is ignored.
 */
package com.pelranex.watchmoney;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SuperChestLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 $callback;

    public SuperChestLambda(Function1 composeFunction1, Continuation continuation) {
        super(2, continuation);
        this.$callback = composeFunction1;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SuperChestLambda(this.$callback, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((SuperChestLambda) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // On a failed resume value this throws, and the callback never receives the tier.
        ResultKt.throwOnFailure($result);
        this.$callback.invoke(RewardTier.SUPER_CHEST_LEVEL_UP);
        return Unit.INSTANCE;
    }
}
