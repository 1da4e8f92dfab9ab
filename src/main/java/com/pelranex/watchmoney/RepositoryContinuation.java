/*
 * Saved state for a suspended applyReferralCode call on GameStatsRepository: the saved fields keep
 * values across a suspension, result holds the value it resumes with, and label records where to
 * continue.
 */
package com.pelranex.watchmoney;

import java.io.Serializable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryContinuation extends ContinuationImpl{
    public GameStatsRepository savedRepository;
    public Serializable savedSerializable;
    public String savedString;
    public Object savedObject;
    public final GameStatsRepository repository;
    public Object result;
    public int label;

    public RepositoryContinuation(GameStatsRepository repository,Continuation completion){
        super(completion);
        this.repository=repository;
    }

    @Override
    public final Object invokeSuspend(Object result){
        this.result=result;
        // Sets the sign bit so the suspended call knows it is being resumed.
        label|=-2147483648;
        return repository.applyReferralCode(null,this);
    }
}
