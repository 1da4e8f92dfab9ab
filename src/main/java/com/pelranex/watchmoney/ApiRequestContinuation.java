package com.pelranex.watchmoney;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Frame of a suspended PostUtils.sendRequest call; invokeSuspend stores the result and re-enters
 * it with null arguments and this frame.
 */
public final class ApiRequestContinuation extends ContinuationImpl{
    public String path;
    public Object result;
    public final PostUtils postUtils;
    public int label;

    public ApiRequestContinuation(PostUtils postUtils, Continuation completion){
        super(completion);
        this.postUtils=postUtils;
    }

    @Override
    public final Object invokeSuspend(Object result){
        this.result=result;
        // Sets the sign bit so the suspended call knows it is being resumed.
        label|=-2147483648;
        return postUtils.sendRequest(null,null,this);
    }
}
