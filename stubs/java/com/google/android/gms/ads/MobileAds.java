// Plain stand-in for the Google Mobile Ads SDK (play-services-ads, which the registry cannot serve);
// no ad service is reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /**
     * A test's hook: while set, every ad load fails with this error; null (the default) lets loads
     * succeed.
     */
    public static volatile LoadAdError loadFailure;

    /** Reports completion on the main thread, as the SDK does, with no adapters to start. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(
                new InitializationStatus() {
                    @Override
                    public String toString() {
                        return "InitializationStatus(no adapters)";
                    }
                }));
    }
}
