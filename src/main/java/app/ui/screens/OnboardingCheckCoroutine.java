/*
 * Coroutine body that makes the screen visible and then decides whether to raise the first-access
 * onboarding. It reads a boolean from the app's SharedPreferences and sets the onboarding state
 * only while that value is still false. It never writes the value itself, so onboarding keeps
 * being raised on each run until the flag is stored as true. The body has no suspension point and
 * finishes in one call.
 */
package app.ui.screens;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class OnboardingCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final MutableState $showFirstAccessOnboarding$delegate;
    public final MutableState $showScreen$delegate;

    /**
     * Arity 2 covers the scope and continuation pair; the context and both states are kept so
     * create can copy them into each new instance.
     */
    public OnboardingCheckCoroutine(Context context, MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$showScreen$delegate = mutableState;
        this.$showFirstAccessOnboarding$delegate = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a fresh instance bound to the given continuation, carrying the same
        // context and states.
        return new OnboardingCheckCoroutine(this.$context, this.$showScreen$delegate, this.$showFirstAccessOnboarding$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        return invoke((CoroutineScope) obj, (Continuation) obj1);
    }

    /**
     * Creates a fresh instance, runs its body immediately and returns Unit instead of the body's
     * result.
     */
    private Object invoke(CoroutineScope coroutineScope, Continuation continuation) {
        ((OnboardingCheckCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons $completedCoroutineSuspendOrReturn = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure($result);
        // The screen is shown before the preference is read, so it appears whether or not
        // onboarding follows.
        this.$showScreen$delegate.setValue(Boolean.TRUE);
        // Mostra o onboarding de primeiro acesso enquanto ainda não foi visto
        if (!this.$context.getSharedPreferences("watchmoney", 0).getBoolean("home_first_access_onboarding_seen", false)) {
            // A missing key reads as false, so a fresh install with no stored flag raises the
            // onboarding.
            this.$showFirstAccessOnboarding$delegate.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
