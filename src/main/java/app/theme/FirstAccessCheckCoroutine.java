/*
 * Coroutine body that checks the "watchmoney" preferences once and, if the ranking first-access
 * info has not been marked seen, turns on two Compose states. It does not suspend: invokeSuspend
 * finishes in one pass and returns Unit. The flag it reads is written by RankingClickAction
 * variant 0 when the user dismisses the info.
 */
package app.theme;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FirstAccessCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final MutableState visibleState;
    /**
     * Set to true alongside visibleState; RankingClickAction variant 0 later uses this value to
     * decide whether to persist the seen flag.
     */
    public final MutableState infoSeenState;

    public FirstAccessCheckCoroutine(Context context, MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.visibleState = mutableState;
        this.infoSeenState = mutableState2;
    }

    /**
     * Builds a fresh instance bound to the new continuation, carrying over the same context and
     * states.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FirstAccessCheckCoroutine(this.context, this.visibleState, this.infoSeenState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FirstAccessCheckCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        // A missing key counts as false, so on first launch both states become true; once the flag
        // is stored as true, nothing changes.
        if (!this.context.getSharedPreferences("watchmoney", 0).getBoolean("ranking_first_access_info_seen", false)) {
            Boolean bool = Boolean.TRUE;
            this.visibleState.setValue(bool);
            this.infoSeenState.setValue(bool);
        }
        return Unit.INSTANCE;
    }
}
