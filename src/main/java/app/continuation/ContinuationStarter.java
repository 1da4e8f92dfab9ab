/*
 * Subclass of h_2 whose invokeSuspend passes its argument to l_2.U and then returns that same
 * object.
 */
package app.continuation;

import O1.d_2;

import Q1.h_2;

import x2.l_2;

public final class ContinuationStarter extends h_2 {

    @Override
    public final Object invokeSuspend(Object obj) {
        l_2.U(obj);
        return obj;
    }

    public ContinuationStarter(d_2 continuation) {
        super(continuation);
    }
}
