/*
 * Runs a callback when a Compose boolean state is true and the captured dismissed flag is false.
 * create copies flag, action and state onto a new continuation, and invokeSuspend checks the
 * condition once and returns Unit without waiting or repeating.
 */
package com.pelranex.watchmoney;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class WhenTrueEffect extends SuspendLambda implements Function2<Object, Object, Object> {
	public final MutableState state;
	public final Function0 action;
	public final boolean dismissed;

	public WhenTrueEffect(boolean dismissed, Function0 action, MutableState state, Continuation completion) {
		super(2, completion);
		this.dismissed=dismissed;
		this.action=action;
		this.state=state;
	}

	@Override
	public final Continuation create(Object value, Continuation completion){
		MutableState state=this.state;
		return new WhenTrueEffect(this.dismissed,this.action,state,completion);
	}

	@Override
	public final Object invoke(Object p1, Object p2){
		return ((WhenTrueEffect)create((CoroutineScope)p1,(Continuation)p2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result){
		Object object=CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(result);
		// The state value is unboxed from Boolean, so null throws NullPointerException; dismissed
		// is the value captured at creation, not a live read.
		if ((Boolean)state.getValue()  && !dismissed) {
			action.invoke();
		}
		return Unit.INSTANCE;
	}
}
