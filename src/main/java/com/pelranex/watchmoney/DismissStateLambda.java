/*
 * When run, passes RewardTier.NONE to the callback captured at construction and completes without
 * suspending. Each invoke call goes through create, so every run uses its own instance bound to
 * the supplied continuation; the value argument is unused.
 */
package com.pelranex.watchmoney;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DismissStateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 $callback;

    public DismissStateLambda(Function1 composeFunction1, Continuation continuation) {
        super(2, continuation);
        this.$callback = composeFunction1;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DismissStateLambda(this.$callback, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((DismissStateLambda) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Failure results propagate from here as exceptions, and the callback is not invoked.
        ResultKt.throwOnFailure($result);
        this.$callback.invoke(RewardTier.NONE);
        return Unit.INSTANCE;
    }
}
