/*
 * Accepts three arguments of any type, ignores all of them and returns Unit, serving as an empty
 * callback.
 */
package com.pelranex.watchmoney;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class NoOpTripleCallback implements Function3 {
    @Override
    public final Object invoke(Object first, Object second, Object third) {
        return Unit.INSTANCE;
    }
}
