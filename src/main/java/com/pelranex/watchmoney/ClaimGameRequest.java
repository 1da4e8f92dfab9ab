/*
 * Reports one finished game run: the body packs uid, gameId, clientRunId and three counters into a
 * six-entry map, posts it to the games claim endpoint, and returns Unit without suspending. invoke
 * binds a fresh copy to the caller's continuation via create, which passes every field back in
 * constructor order.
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

public final class ClaimGameRequest extends SuspendLambda implements Function1<Object, Object> {
    public final String clientRunId;
    public final String gameId;
    public final int phasesCompleted;
    public final int pointsSent;
    public final int trophiesSent;
    public final String uid;

    /**
     * Order is uid, gameId, clientRunId, then phases, points and trophies; the strings share a
     * type and the counters share a type, so swaps compile silently.
     */
    public ClaimGameRequest(String uid, String gameId, String clientRunId, int phasesCompleted, int pointsSent, int trophiesSent, Continuation completion) {
        super(1, completion);
        this.uid = uid;
        this.gameId = gameId;
        this.clientRunId = clientRunId;
        this.phasesCompleted = phasesCompleted;
        this.pointsSent = pointsSent;
        this.trophiesSent = trophiesSent;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        int points = this.pointsSent;
        return new ClaimGameRequest(this.uid, this.gameId, this.clientRunId, this.phasesCompleted, points, this.trophiesSent, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ClaimGameRequest) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object object = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown here, before the map is built.
        ResultKt.throwOnFailure(obj);
        Pair[] pairs = new Pair[6];
        pairs[0] = new Pair("uid", this.uid);
        pairs[1] = new Pair("gameId", this.gameId);
        pairs[2] = new Pair("clientRunId", this.clientRunId);
        // Counters are boxed so the map can hold them beside strings; phasesCompleted 3,
        // pointsSent 120 and trophiesSent 1 go out as 3, 120 and 1.
        pairs[3] = new Pair("phasesCompleted", new Integer(this.phasesCompleted));
        pairs[4] = new Pair("pointsSent", new Integer(this.pointsSent));
        pairs[5] = new Pair("trophiesSent", new Integer(this.trophiesSent));
        PostUtils.postJson("/api/app/games/claim",
                MapsKt.mapOf(pairs));
        return Unit.INSTANCE;
    }
}
