/*
 * Suspend block that starts the daily bonus loader in the repository's own coroutine scope, but
 * only if the repository already has an application context.
 */
package app.ui.screens;

import android.content.Context;

import coroutines.context.Continuation;
import coroutines.internal.SuspendLambda2;
import app.continuation.CoroutineSingletons;
import results.ResultKt;
import concurrent.CoroutineBuilders;
import concurrent.CoroutineScope;
import com.pelranex.watchmoney.DailyBonusLoader;
import com.pelranex.watchmoney.GameStatsRepository;
import functions.ComposeFunction2;
import lang.Unit;

public final class WalletLaunchAction extends SuspendLambda2 implements ComposeFunction2 {
    public final GameStatsRepository wallet;

    public WalletLaunchAction(GameStatsRepository gameStatsRepository, Continuation continuation) {
        super(2, continuation);
        this.wallet = gameStatsRepository;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // invoke copies the block onto the given continuation through create and runs its body
        // immediately; the result is always Unit.
        WalletLaunchAction action = (WalletLaunchAction) this.create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WalletLaunchAction(this.wallet, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);

        Context context = this.wallet.appContext;
        // With no context set, nothing is launched and no error is raised, so the load is simply
        // skipped.
        if (context != null) {
            // launch returns at once. The loader runs later in wallet.scope, and this block
            // neither waits for it nor keeps its job.
            CoroutineBuilders.launch(this.wallet.scope, null, null, new DailyBonusLoader(null, context, this.wallet), 3);
        }
        return Unit.INSTANCE;
    }
}
