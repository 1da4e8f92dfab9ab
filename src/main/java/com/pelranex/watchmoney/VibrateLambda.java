/*
 * Coroutine body that plays a short vibration chosen by a mode string. "high", "mid" and "jackpot"
 * get their own timing patterns, and any other string gets a single 50 ms pulse. It picks the
 * vibrator API by SDK level, plays the pattern once and drops any exception. It never suspends, so
 * invoke runs a fresh copy from create to completion.
 */
package com.pelranex.watchmoney;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class VibrateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $mode;
    public final Context $context;

    public VibrateLambda(String str, Context context, Continuation continuation) {
        super(2, continuation);
        this.$mode = str;
        this.$context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new VibrateLambda(this.$mode, this.$context, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((VibrateLambda) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        long[] jArr;
        String str = this.$mode;
        // mode must be non-null, since hashCode runs before the try block. The hash narrows the
        // choice and equals confirms it, so an unlisted string whose hash collides still gets the
        // default pattern.
        int modeHash = str.hashCode();
        if (modeHash != -1837102570) {
            if (modeHash != 108104) {
                if (modeHash == 3202466 && str.equals("high")) {
                    // Timings alternate off and on in milliseconds, starting with a delay, so {0,
                    // 200} buzzes immediately for 200 ms.
                    jArr = new long[]{0, 200};
                } else {
                    jArr = new long[]{0, 50};
                }
            } else if (str.equals("mid")) {
                jArr = new long[]{0, 80};
            } else {
                jArr = new long[]{0, 50};
            }
        } else if (str.equals("jackpot")) {
            // Three pulses: 100 ms on, 50 off, 100 on, 50 off, 200 on, 500 ms in total.
            jArr = new long[]{0, 100, 50, 100, 50, 200};
        } else {
            jArr = new long[]{0, 50};
        }
        try {
            int sdkInt = Build.VERSION.SDK_INT;
            // API 31 and up go through VibratorManager's default vibrator; 26 to 30 use the
            // Vibrator service with VibrationEffect; older releases fall back to vibrate(long[],
            // int). Repeat index -1 plays the pattern once.
            if (sdkInt >= 31) {
                Object service = this.$context.getSystemService("vibrator_manager");
                VibratorManager vibratorManager = service instanceof VibratorManager ? (VibratorManager) service : null;
                if (vibratorManager != null) {
                    Vibrator defaultVibrator = vibratorManager.getDefaultVibrator();
                    if (defaultVibrator != null) {
                        defaultVibrator.vibrate(VibrationEffect.createWaveform(jArr, -1));
                    }
                }
            } else {
                Object service2 = this.$context.getSystemService("vibrator");
                Vibrator vibrator = service2 instanceof Vibrator ? (Vibrator) service2 : null;
                if (sdkInt >= 26) {
                    if (vibrator != null) {
                        vibrator.vibrate(VibrationEffect.createWaveform(jArr, -1));
                    }
                } else if (vibrator != null) {
                    vibrator.vibrate(jArr, -1);
                }
            }
        } catch (Exception e) {
            // vibration is best-effort; failures are ignored
        }
        return Unit.INSTANCE;
    }
}
