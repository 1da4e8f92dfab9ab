/*
 * Coroutine body that brings GameStatsRepository in line with the current logged-in flag. When the
 * flag is set, it reloads local stats and swaps the refresh job for a new session starter. If an
 * app context also exists, it records success and starts a withdrawals job. When the flag is
 * clear, it calls resetState. invoke makes a fresh copy through create and runs it at once without
 * suspending.
 */
package com.pelranex.watchmoney;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import continuations.ResumeHandle;
import coroutines.internal.SuspendLambda2;
import flows.ObservableState;
import functions.ComposeFunction2;
import jobs.CoroutineJob;
import jobs.JobLauncher;
import results.ResultChecks;
import scopes.AppScope;
import units.UnitValue;

public final class LoginLambda extends SuspendLambda2 implements ComposeFunction2 {
    public final GameStatsRepository $viewModel;
    public final MutableState $isLoggedIn$delegate;

    public LoginLambda(GameStatsRepository gameStatsRepository, MutableState mutableState, ResumeHandle continuation) {
        super(2, continuation);
        this.$viewModel = gameStatsRepository;
        this.$isLoggedIn$delegate = mutableState;
    }

    @Override
    public final ResumeHandle create(Object value, ResumeHandle completion) {
        return new LoginLambda(this.$viewModel, this.$isLoggedIn$delegate, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((LoginLambda) create(p1, (ResumeHandle) p2)).invokeSuspend(UnitValue.INSTANCE);
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultChecks.throwOnFailure($result);
        // The flag is read when the body runs, not when the lambda is built, so it reflects the
        // latest state value.
        boolean loggedIn = ScreenComposablesKt.readBooleanState(this.$isLoggedIn$delegate);
        GameStatsRepository viewModel = this.$viewModel;
        if (loggedIn) {
            viewModel.loadLocalStats();
            // The old refresh job is cancelled before its field is overwritten; otherwise the
            // earlier job would keep running with no handle left to stop it.
            CoroutineJob refreshJob = viewModel.refreshJob;
            if (refreshJob != null) {
                refreshJob.cancel(null);
            }
            AppScope scope = viewModel.scope;
            viewModel.refreshJob = JobLauncher.launch(scope, null, null, new CloudflareSessionStarter(viewModel, null), 3);
            ObservableState loginError = viewModel.loginError;
            Context appContext = viewModel.appContext;
            // With no app context, only an error asking the user to log in again is posted;
            // loginSuccess and the withdrawals job are left untouched.
            if (appContext == null) {
                loginError.set(null, "Fa\u00e7a login novamente.");
            } else {
                Boolean bool = Boolean.TRUE;
                ObservableState loginSuccess = viewModel.loginSuccess;
                loginSuccess.set(null, bool);
                // Success is set before the error is cleared, and the withdrawals job starts last,
                // after both fields are updated.
                loginError.reset(null);
                JobLauncher.launch(scope, null, null, new CloudflareWithdrawalsJob(null, appContext, viewModel), 3);
            }
        } else {
            // The logged-out path launches no jobs and only calls resetState.
            viewModel.resetState();
        }
        return UnitValue.INSTANCE;
    }
}
