/*
 * Suspend lambda of two arguments that sets a MutableState to true and finishes without
 * suspending. invoke builds a fresh copy through create, runs invokeSuspend on it at once and
 * returns Unit; the first argument is ignored.
 */
package app.ui.screens;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetFlagTrueCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final MutableState flag;

  public SetFlagTrueCoroutine(MutableState mutableState, Continuation continuation) {
    super(2, continuation);
    this.flag = mutableState;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    // Each start gets a new instance bound to the same state object, so every run writes to that
    // one state.
    return new SetFlagTrueCoroutine(this.flag, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    SetFlagTrueCoroutine coroutine = (SetFlagTrueCoroutine) create(obj, (Continuation) obj2);
    Unit unit = Unit.INSTANCE;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows if the resumed result holds a failure, so the flag is set only on a successful
    // resume.
    ResultKt.throwOnFailure(obj);
    this.flag.setValue(Boolean.TRUE);
    return Unit.INSTANCE;
  }
}
