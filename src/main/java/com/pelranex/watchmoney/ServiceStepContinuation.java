/*
 * Carries the suspended state of GameStatsRepository.fetchWalletData between suspension points. On
 * resume it stores the delivered value, sets the sign bit of label to mark a resumption, and
 * re-enters fetchWalletData on the same repository with this object.
 */
package com.pelranex.watchmoney;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceStepContinuation extends ContinuationImpl {
    // State saved across suspension points of fetchWalletData.
    public GameStatsRepository repository;
    public Object pendingFirst;
    public Object pendingSecond;
    public Object result;
    public final GameStatsRepository service;
    public int label;

    public ServiceStepContinuation(GameStatsRepository service, Continuation $completion) {
        super($completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.service.fetchWalletData(null, this);
    }
}
