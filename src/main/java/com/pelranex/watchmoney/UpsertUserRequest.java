/*
 * Creates or updates a user profile: the body builds a map starting with uid, adds name, email and
 * avatarUrl only when non-null, posts the built map to the upsert endpoint, and returns Unit
 * without suspending. invoke binds a fresh copy to the caller's continuation via create.
 */
package com.pelranex.watchmoney;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.builders.MapBuilder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class UpsertUserRequest extends SuspendLambda implements Function1<Object, Object> {
    public final String avatarUrl;
    public final String email;
    public final String name;
    public final String uid;

    public UpsertUserRequest(String uid, String name, String email, String avatarUrl, Continuation completion) {
        super(1, completion);
        this.uid = uid;
        this.name = name;
        this.email = email;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        String email = this.email;
        return new UpsertUserRequest(this.uid, this.name, email, this.avatarUrl, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((UpsertUserRequest) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object object = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before the body is built.
        ResultKt.throwOnFailure(obj);
        MapBuilder body = new MapBuilder();
        // uid is put unconditionally, so it is always a key even when null.
        body.put("uid", this.uid);
        // Optional profile fields are only sent when present.
        String name = this.name;
        if (name != null) {
            body.put("name", name);
        }
        String email = this.email;
        if (email != null) {
            body.put("email", email);
        }
        String avatarUrl = this.avatarUrl;
        if (avatarUrl != null) {
            body.put("avatarUrl", avatarUrl);
        }
        // With name set and email and avatarUrl null the body holds just uid and name; build()
        // freezes the map, so nothing can be added later.
        PostUtils.postJson("/api/app/users/upsert", body.build());
        return Unit.INSTANCE;
    }
}
