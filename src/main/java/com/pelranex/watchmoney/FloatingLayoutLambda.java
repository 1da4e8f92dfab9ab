/*
 * Restart callback for splashLaserWave: called with a Composer and an Integer, it redraws the
 * laser wave from the captured start and end points, modifier and flags, and returns Unit.
 */
package com.pelranex.watchmoney;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatingLayoutLambda implements Function2{
    public final float startX;
    public final float startY;
    public final float endX;
    public final float endY;
    public final Modifier modifier;
    public final int flags;

    public FloatingLayoutLambda(float startX,float startY,float endX,float endY,Modifier modifier,int flags){
        this.startX=startX;
        this.startY=startY;
        this.endX=endX;
        this.endY=endY;
        this.modifier=modifier;
        this.flags=flags;
    }

    @Override
    public Object invoke(Object p1, Object p2){
        ((Integer)p2).intValue();
        // The incoming Integer is only cast, and a non-Integer throws ClassCastException; the
        // stored flags with the low bit set go through updateChangedFlags.
        int updatedFlags=RecomposeScopeImplKt.updateChangedFlags(flags|1);
        SplashBackgroundScreen.splashLaserWave(startX,startY,endX,endY,modifier,(Composer)p1,updatedFlags);
        return Unit.INSTANCE;
    }
}
