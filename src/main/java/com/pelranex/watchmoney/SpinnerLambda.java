/*
 * Restart callback for splashBackgroundEffects that redraws the splash background at the captured
 * width and height when called with a Composer.
 */
package com.pelranex.watchmoney;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpinnerLambda implements Function2{
    public final float width;
    public final float height;
    public final int flags;

    public SpinnerLambda(float width,float height,int flags){
        this.width=width;
        this.height=height;
        this.flags=flags;
    }

    @Override
    public Object invoke(Object p1, Object p2){
        ((Integer)p2).intValue();
        // The incoming Integer is cast and ignored; the stored flags with the low bit set pass
        // through updateChangedFlags.
        int updatedFlags=RecomposeScopeImplKt.updateChangedFlags(flags|1);
        SplashBackgroundScreen.splashBackgroundEffects(width,height,(Composer)p1,updatedFlags);
        return Unit.INSTANCE;
    }
}
