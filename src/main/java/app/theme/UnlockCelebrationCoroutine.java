/*
 * Coroutine that, once the ranking is unlocked, turns on a celebration state the first time only,
 * remembering that in the "watchmoney" preferences. It runs in a single pass without suspending.
 * When unlocked is false it neither reads the flag's effect nor writes anything.
 */
package app.theme;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class UnlockCelebrationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    /**
     * Unlock status captured when the coroutine was created; it is not re-read while the body
     * runs.
     */
    public final boolean unlocked;
    public final MutableState celebrationState;

    public UnlockCelebrationCoroutine(Context context, boolean z, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.unlocked = z;
        this.celebrationState = mutableState;
    }

    /**
     * Copies the context, unlock status and state into a new instance for the given continuation.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UnlockCelebrationCoroutine(this.context, this.unlocked, this.celebrationState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UnlockCelebrationCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("watchmoney", 0);
        // Example: the first run with unlocked true finds the flag missing (read as false), so it
        // stores true and shows the celebration; later runs see true and skip.
        if (this.unlocked && !sharedPreferences.getBoolean("ranking_unlock_celebrated", false)) {
            // The flag is stored before the state changes; apply writes it asynchronously, and the
            // in-memory preferences see it at once.
            sharedPreferences.edit().putBoolean("ranking_unlock_celebrated", true).apply();
            this.celebrationState.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
