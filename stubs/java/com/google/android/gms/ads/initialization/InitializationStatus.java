// Plain stand-in for the Google Mobile Ads SDK (play-services-ads, which the registry cannot serve);
// no ad service is reached.
package com.google.android.gms.ads.initialization;

/** The state MobileAds.initialize reports; callers only print it. */
public interface InitializationStatus {}
