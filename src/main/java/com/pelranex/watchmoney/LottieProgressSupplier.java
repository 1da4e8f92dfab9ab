/*
 * Returns the Lottie animation's current progress as a Float on every call, so callers get a fresh
 * value each time rather than one captured once.
 */
package com.pelranex.watchmoney;

import com.airbnb.lottie.compose.LottieAnimationState;

import kotlin.jvm.functions.Function0;

public final class LottieProgressSupplier implements Function0{
    public final int mode;
    public final LottieAnimationState state;

    public LottieProgressSupplier(LottieAnimationState state,int mode){
        this.mode=mode;
        this.state=state;
    }

    @Override
    public Object invoke(){
        // Every mode reads the current animation progress.
        switch(mode){
            case 0:
                return Float.valueOf(((Number)state.getValue()).floatValue());
            default:
                return Float.valueOf(((Number)state.getValue()).floatValue());
        }
    }
}
