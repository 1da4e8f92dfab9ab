/*
 * Resume frame for GameStatsRepository.claimMinigameReward. invokeSuspend stores the resume value,
 * then re-enters that method with null and zero arguments and this frame as its continuation.
 */
package com.pelranex.watchmoney;

import continuations.ResumeHandle;
import coroutineimpl.ContinuationFrame;

public final class FetchContinuation extends ContinuationFrame {
    public GameStatsRepository L$0;
    public String L$1;
    public String L$2;
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public Object result;
    public int label;
    public final GameStatsRepository this$0;

    public FetchContinuation(GameStatsRepository $owner, ResumeHandle continuation) {
        super(continuation);
        this.this$0 = $owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit on label follows the Kotlin coroutine convention that tells the
        // callee to continue from this frame rather than start over.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.claimMinigameReward(null, 0, 0, 0, 0, null, this);
    }
}
