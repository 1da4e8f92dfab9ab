/*
 * Resume frame for GameStatsRepository.hasSession. invokeSuspend saves the resume value, sets the
 * sign bit of label and calls hasSession again with itself, which is the Kotlin convention for
 * continuing a suspended call.
 */
package com.pelranex.watchmoney;

import continuations.ResumeHandle;
import coroutineimpl.ContinuationFrame;

public final class LoadContinuation extends ContinuationFrame {
    public GameStatsRepository L$0;
    public int label;
    public Object result;
    public final GameStatsRepository this$0;

    public LoadContinuation(GameStatsRepository $owner, ResumeHandle continuation) {
        super(continuation);
        this.this$0 = $owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.hasSession(this);
    }
}
