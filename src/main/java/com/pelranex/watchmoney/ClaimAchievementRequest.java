/*
 * Posts a claim for one achievement on behalf of one user, for example achievementId "d7" and
 * userId "u1" go to /api/app/achievements/d7/claim with body {uid=u1}. invoke binds a fresh copy
 * to the caller's continuation through create and runs invokeSuspend, which makes one postJson
 * call, drops its result and returns Unit without suspending.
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

public final class ClaimAchievementRequest extends SuspendLambda implements Function1<Object, Object> {
    public final String achievementId;
    public final String userId;

    public ClaimAchievementRequest(String achievementId, String userId, Continuation completion) {
        super(1, completion);
        this.achievementId = achievementId;
        this.userId = userId;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // Each copy keeps both ids; only the continuation changes.
        return new ClaimAchievementRequest(this.achievementId, this.userId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ClaimAchievementRequest) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object object = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure, so no request is sent then.
        ResultKt.throwOnFailure(obj);
        // The path joins the prefix, achievementId and "/claim"; the body carries only uid.
        PostUtils.postJson("/api/app/achievements/" + this.achievementId + "/claim",
                MapsKt.mapOf(new Pair("uid", this.userId)));
        return Unit.INSTANCE;
    }
}
