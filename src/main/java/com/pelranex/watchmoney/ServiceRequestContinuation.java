/*
 * Carries the suspended state of GameStatsRepository.creditAdReward between suspension points.
 * When resumed, invokeSuspend stores the delivered value and calls creditAdReward again on the
 * same repository with this object, so the call can pick up from the saved label.
 */
package com.pelranex.watchmoney;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceRequestContinuation extends ContinuationImpl {
    // State saved across suspension points of creditAdReward.
    public GameStatsRepository repository;
    public Object pendingFirst;
    public Object pendingSecond;
    public GameStatsRepository targetRepository;
    public Object result;
    public final GameStatsRepository service;
    public int label;

    public ServiceRequestContinuation(GameStatsRepository service, Continuation $completion) {
        super($completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit of label marks this call as a resumption of an existing state
        // object rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.service.creditAdReward(this);
    }
}
