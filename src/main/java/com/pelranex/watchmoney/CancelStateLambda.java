/*
 * Coroutine body that hands RewardTier.NONE to a stored one-argument callback and returns at once,
 * with no suspension point. invoke builds a fresh instance tied to the given continuation through
 * create and runs its body directly, discarding the first argument.
 */
package com.pelranex.watchmoney;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CancelStateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 $callback;

    public CancelStateLambda(Function1 composeFunction1, Continuation continuation) {
        super(2, continuation);
        this.$callback = composeFunction1;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CancelStateLambda(this.$callback, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((CancelStateLambda) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed resume value is rethrown here, so the callback is skipped on failure.
        ResultKt.throwOnFailure($result);
        this.$callback.invoke(RewardTier.NONE);
        return Unit.INSTANCE;
    }
}
