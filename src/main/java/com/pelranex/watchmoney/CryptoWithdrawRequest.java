/*
 * Asks the backend for a crypto withdrawal: the body posts uid, the fixed method "crypto",
 * amountBrl and the asset, network and address to the withdrawals endpoint, then returns Unit
 * without suspending. invoke first binds a fresh copy to the caller's continuation via create.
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

public final class CryptoWithdrawRequest extends SuspendLambda implements Function1<Object, Object> {
    public final double amountBrl;
    public final String cryptoAddress;
    public final String cryptoAsset;
    public final String cryptoNetwork;
    public final String uid;

    /**
     * Order is uid, amountBrl, asset, network, address; the three strings can be swapped without a
     * compile error.
     */
    public CryptoWithdrawRequest(String uid, double amountBrl, String cryptoAsset, String cryptoNetwork, String cryptoAddress, Continuation completion) {
        super(1, completion);
        this.uid = uid;
        this.amountBrl = amountBrl;
        this.cryptoAsset = cryptoAsset;
        this.cryptoNetwork = cryptoNetwork;
        this.cryptoAddress = cryptoAddress;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        String network = this.cryptoNetwork;
        return new CryptoWithdrawRequest(this.uid, this.amountBrl, this.cryptoAsset, network, this.cryptoAddress, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((CryptoWithdrawRequest) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object object = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before any request is sent.
        ResultKt.throwOnFailure(obj);
        Pair[] pairs = new Pair[6];
        pairs[0] = new Pair("uid", this.uid);
        // The method value separates this body from the pix withdrawal, which posts to the same
        // path.
        pairs[1] = new Pair("method", "crypto");
        // Boxing keeps the exact double, so 12.5 is sent as 12.5.
        pairs[2] = new Pair("amountBrl", new Double(this.amountBrl));
        pairs[3] = new Pair("cryptoAsset", this.cryptoAsset);
        pairs[4] = new Pair("cryptoNetwork", this.cryptoNetwork);
        pairs[5] = new Pair("cryptoAddress", this.cryptoAddress);
        PostUtils.postJson("/api/app/withdrawals",
                MapsKt.mapOf(pairs));
        return Unit.INSTANCE;
    }
}
