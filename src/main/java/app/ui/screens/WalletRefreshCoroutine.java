/*
 * Suspend block that calls refreshReferrals on the captured repository once each time it runs, and
 * never suspends itself.
 */
package app.ui.screens;

import coroutines.context.Continuation;
import coroutines.internal.SuspendLambda2;
import app.continuation.CoroutineSingletons;
import results.ResultKt;
import concurrent.CoroutineScope;
import com.pelranex.watchmoney.GameStatsRepository;
import functions.ComposeFunction2;
import lang.Unit;

public final class WalletRefreshCoroutine extends SuspendLambda2 implements ComposeFunction2 {
    public final GameStatsRepository wallet;

    public WalletRefreshCoroutine(GameStatsRepository gameStatsRepository, Continuation continuation) {
        super(2, continuation);
        this.wallet = gameStatsRepository;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // create makes a fresh copy bound to the supplied continuation, its body runs right away,
        // and Unit is returned once the body finishes.
        WalletRefreshCoroutine coroutine = (WalletRefreshCoroutine) this.create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WalletRefreshCoroutine(this.wallet, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If a failure result is passed in, it is rethrown before the refresh starts.
        ResultKt.throwOnFailure(obj);

        // The call is made directly, so anything it throws propagates out of invoke.
        this.wallet.refreshReferrals();
        return Unit.INSTANCE;
    }
}
