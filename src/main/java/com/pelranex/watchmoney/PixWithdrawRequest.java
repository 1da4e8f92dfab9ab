/*
 * Asks the backend for a pix withdrawal: the body posts uid, the fixed method "pix", amountBrl and
 * the full name, key and key type to the withdrawals endpoint, then returns Unit without
 * suspending. invoke binds a fresh copy to the caller's continuation via create, which hands every
 * field back in the constructor's order.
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

public final class PixWithdrawRequest extends SuspendLambda implements Function1<Object, Object> {
    public final double amountBrl;
    public final String pixFullName;
    public final String pixKey;
    public final String pixKeyType;
    public final String uid;

    /**
     * Parameter order is uid, amount, full name, key, key type; the three strings can be swapped
     * without a compile error.
     */
    public PixWithdrawRequest(String uid, double amountBrl, String pixFullName, String pixKey, String pixKeyType, Continuation completion) {
        super(1, completion);
        this.uid = uid;
        this.amountBrl = amountBrl;
        this.pixFullName = pixFullName;
        this.pixKey = pixKey;
        this.pixKeyType = pixKeyType;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        double d = this.amountBrl;
        return new PixWithdrawRequest(this.uid, d, this.pixFullName, this.pixKey, this.pixKeyType, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((PixWithdrawRequest) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object object = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown here, so a failed resume sends nothing.
        ResultKt.throwOnFailure(obj);
        Pair[] pairs = new Pair[6];
        pairs[0] = new Pair("uid", this.uid);
        // The value "pix" tells this body apart from the crypto withdrawal, which shares the
        // endpoint.
        pairs[1] = new Pair("method", "pix");
        // Boxing keeps the exact double, so 50.0 goes out as 50.0.
        pairs[2] = new Pair("amountBrl", new Double(this.amountBrl));
        pairs[3] = new Pair("pixFullName", this.pixFullName);
        pairs[4] = new Pair("pixKey", this.pixKey);
        pairs[5] = new Pair("pixKeyType", this.pixKeyType);
        PostUtils.postJson("/api/app/withdrawals",
                MapsKt.mapOf(pairs));
        return Unit.INSTANCE;
    }
}
