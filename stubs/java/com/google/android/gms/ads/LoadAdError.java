// Plain stand-in for the Google Mobile Ads SDK (play-services-ads, which the registry cannot serve);
// no ad service is reached.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
