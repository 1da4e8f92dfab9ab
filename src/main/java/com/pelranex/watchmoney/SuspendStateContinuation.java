/*
 * Keeps the suspended state of ScreenComposablesKt.signInWithGoogle in these fields, namely the
 * context, the callback, two MutableState holders and the request object, so they survive
 * suspension. On resume, invokeSuspend stores the result, sets the sign bit of label and re-enters
 * signInWithGoogle with this object. Unlike the repository continuations, it holds no owning
 * instance because the target is a static call.
 */
package com.pelranex.watchmoney;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;

public final class SuspendStateContinuation extends ContinuationImpl {
    public Context context;
    public Function0 onContinue;
    public MutableState loadingState;
    public MutableState errorState;
    public AuthResponse adRequest;
    public Object result;
    public int label;

    public SuspendStateContinuation(Continuation $completion) {
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return ScreenComposablesKt.signInWithGoogle(null, null, null, null, null, this);
    }
}
