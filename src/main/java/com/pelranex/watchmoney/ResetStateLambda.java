/*
 * Runs the captured callback once with RewardTier.NONE and finishes in the same step, since the
 * body never suspends. invoke pairs create with invokeSuspend, giving each run a new instance on
 * the given continuation and ignoring the first parameter.
 */
package com.pelranex.watchmoney;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ResetStateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 $callback;

    public ResetStateLambda(Function1 composeFunction1, Continuation continuation) {
        super(2, continuation);
        this.$callback = composeFunction1;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ResetStateLambda(this.$callback, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((ResetStateLambda) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows a failed resume value, so the callback only runs on success.
        ResultKt.throwOnFailure($result);
        this.$callback.invoke(RewardTier.NONE);
        return Unit.INSTANCE;
    }
}
