/*
 * Posts a daily bonus claim for one uid; invoke binds a fresh copy to the caller's continuation
 * via create and runs it, and the body returns Unit without suspending.
 */
package com.pelranex.watchmoney;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ClaimDailyBonusRequest extends SuspendLambda implements Function1<Object, Object> {
    public final String uid;

    public ClaimDailyBonusRequest(String uid, Continuation completion) {
        super(1, completion);
        this.uid = uid;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ClaimDailyBonusRequest(this.uid, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ClaimDailyBonusRequest) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object object = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before any request is sent.
        ResultKt.throwOnFailure(obj);
        // Only the uid travels in the body; the path is fixed.
        PostUtils.postJson("/api/app/daily-bonus/claim",
                MapsKt.mapOf(new Pair("uid", this.uid)));
        return Unit.INSTANCE;
    }
}
