// Plain stand-in for the Google Mobile Ads SDK (play-services-ads, which the registry cannot serve);
// no ad service is reached.
package com.google.android.gms.ads;

/** Events of a full-screen ad's show, all on the main thread. */
public abstract class FullScreenContentCallback {
    public void onAdClicked() {}

    public void onAdShowedFullScreenContent() {}

    public void onAdDismissedFullScreenContent() {}

    public void onAdFailedToShowFullScreenContent(AdError adError) {}
}
