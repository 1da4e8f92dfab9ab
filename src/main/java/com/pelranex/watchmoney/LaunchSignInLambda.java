/*
 * Action that starts credential sign-in in the background. Each invoke launches a new
 * CredentialSignInJob in the captured scope and returns immediately. The job receives the context,
 * credential manager, success callback and the loading and error state holders, so any progress or
 * error reporting happens inside the job, not here.
 */
package com.pelranex.watchmoney;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.credentials.CredentialManager;

import functions.NodeFactory;
import jobs.JobLauncher;
import jobs.JobScope;
import units.UnitValue;

public final class LaunchSignInLambda implements NodeFactory {
    public final MutableState $currentError$delegate;
    public final MutableState $isLoading$delegate;
    public final CredentialManager $credentialManager;
    public final Context $context;
    public final NodeFactory $onLoginSuccess;
    public final JobScope $scope;

    public LaunchSignInLambda(JobScope coroutineScope, Context context, CredentialManager credentialManager, NodeFactory nodeFactory, MutableState mutableState, MutableState mutableState2) {
        this.$scope = coroutineScope;
        this.$context = context;
        this.$credentialManager = credentialManager;
        this.$onLoginSuccess = nodeFactory;
        this.$isLoading$delegate = mutableState;
        this.$currentError$delegate = mutableState2;
    }

    @Override
    public final Object invoke() {
        // Nothing is awaited, so a second invoke before the first job ends launches another job.
        JobLauncher.launch(this.$scope, null, null, new CredentialSignInJob(this.$context, this.$credentialManager, this.$onLoginSuccess, this.$isLoading$delegate, this.$currentError$delegate, null), 3);
        return UnitValue.INSTANCE;
    }
}
