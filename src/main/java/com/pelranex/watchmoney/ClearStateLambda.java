/*
 * Suspend lambda whose only effect is calling the captured callback with RewardTier.NONE. It has
 * no suspension point, so it completes during its first resume. create copies the callback into a
 * new instance for each run, and invoke runs that copy right away.
 */
package com.pelranex.watchmoney;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ClearStateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 $callback;

    public ClearStateLambda(Function1 composeFunction1, Continuation continuation) {
        super(2, continuation);
        this.$callback = composeFunction1;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ClearStateLambda(this.$callback, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((ClearStateLambda) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Throws the stored exception when the resume value is a failure, before the callback is
        // reached.
        ResultKt.throwOnFailure($result);
        this.$callback.invoke(RewardTier.NONE);
        return Unit.INSTANCE;
    }
}
