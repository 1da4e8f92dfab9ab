/*
 * Coroutine body that looks up the options list for the current person name in
 * DropdownOptions.optionsByName. It stores the first element of that list's first pair as the
 * resolved name. It runs to completion without suspending and writes the resolved state on every
 * run, using an empty string whenever there is nothing to resolve.
 */
package app.ui.screens;

import androidx.compose.runtime.MutableState;

import app.continuation.CoroutineSingletons;
import collections.CollectionsKt;
import core.Pair;
import core.Unit;
import coroutines.context.Continuation;
import coroutines.internal.SuspendLambda2;
import functions.ComposeFunction2;
import scope.CoroutineScope;
import support.ResultKt;

import java.util.List;

public final class ResolveTextCoroutine extends SuspendLambda2 implements ComposeFunction2 {
    public final MutableState $personName$delegate;
    public final MutableState $resolvedName$delegate;

    /**
     * Holds the source name state and the target state; create copies both into each new instance.
     */
    public ResolveTextCoroutine(MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.$personName$delegate = mutableState;
        this.$resolvedName$delegate = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResolveTextCoroutine(this.$personName$delegate, this.$resolvedName$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        return invoke((CoroutineScope) obj, (Continuation) obj1);
    }

    /**
     * Runs a fresh instance's body immediately and returns Unit.
     */
    private Object invoke(CoroutineScope coroutineScope, Continuation continuation) {
        ((ResolveTextCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons $completedCoroutineSuspendOrReturn = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // The lookup uses the name's current value at the moment the body runs, and a null result
        // is handled just below.
        List options = (List) DropdownOptions.optionsByName.get((String) this.$personName$delegate.getValue());
        Pair pair;
        String first;
        // The first option's label, or empty when there is none
        if (options == null || (pair = (Pair) CollectionsKt.firstOrNull(options)) == null || (first = (String) pair.first) == null) {
            // Example: a name mapped to an empty list, or to a list whose first pair has a null
            // first element, also ends here with "".
            first = "";
        }
        // Written unconditionally, so a name that no longer resolves replaces any earlier label
        // with the empty string.
        this.$resolvedName$delegate.setValue(first);
        return Unit.INSTANCE;
    }
}
