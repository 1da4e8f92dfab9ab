/*
 * Subclass of c_2, built from an i and a d_2, whose invokeSuspend hands its argument to l_2.U and
 * returns that same object.
 */
package app.continuation;

import O1.d_2;
import O1.i;

import Q1.c_2;

import x2.l_2;

public final class ContinuationStarterWithScope extends c_2 {

    @Override
    public final Object invokeSuspend(Object obj) {
        l_2.U(obj);
        return obj;
    }

    public ContinuationStarterWithScope(i coroutineBody, d_2 continuation) {
        super(coroutineBody, continuation);
    }
}
