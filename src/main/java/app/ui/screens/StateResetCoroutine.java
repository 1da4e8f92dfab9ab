/*
 * Suspend block that, when run, calls MemoryGameScreenUi.startNewRound with six captured
 * MutableState holders and the value 1, and never suspends.
 */
package app.ui.screens;

import androidx.compose.runtime.MutableState;

import coroutines.context.Continuation;
import coroutines.internal.SuspendLambda2;
import app.continuation.CoroutineSingletons;
import results.ResultKt;
import concurrent.CoroutineScope;
import functions.ComposeFunction2;
import lang.Unit;

public final class StateResetCoroutine extends SuspendLambda2 implements ComposeFunction2 {
    public final MutableState state1;
    public final MutableState state2;
    public final MutableState state3;
    public final MutableState state4;
    public final MutableState state5;
    public final MutableState state6;

    public StateResetCoroutine(MutableState state, MutableState state2, MutableState state3, MutableState state4, MutableState state5, MutableState state6, Continuation continuation) {
        super(2, continuation);
        this.state1 = state;
        this.state2 = state2;
        this.state3 = state3;
        this.state4 = state4;
        this.state5 = state5;
        this.state6 = state6;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each invoke uses create to build a fresh instance bound to the given continuation, then
        // runs its body at once on the calling thread. It always returns Unit, never a suspension
        // marker.
        StateResetCoroutine coroutine = (StateResetCoroutine) this.create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored. Only the six states and the new continuation carry over,
        // so every copy shares the same state holders.
        return new StateResetCoroutine(this.state1, this.state2, this.state3, this.state4, this.state5, this.state6, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed value is a failure result, it is rethrown before any state is touched.
        ResultKt.throwOnFailure(obj);

        MemoryGameScreenUi.startNewRound(state1, state2, state3, state4, state5, state6, 1);
        return Unit.INSTANCE;
    }
}
