/*
 * Static pass-through helpers for Android platform APIs: setters on PlaybackMetrics.Builder and
 * TrackChangeEvent.Builder, plus two PackageManager.requestChecksums calls. Each method makes
 * exactly one platform call and holds no state. These platform methods exist only from API level
 * 31, so callers must check the SDK level first.
 */
package com.pelranex.watchmoney;

import android.content.pm.PackageManager;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

import com.google.android.gms.internal.ads.zzats;
import com.google.android.gms.internal.ads.zzaxq;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public abstract class PlaybackMetricsHelper {
    public static PlaybackMetrics.Builder applyPlayerVersion(PlaybackMetrics.Builder builder) {
        // The player version is a fixed literal, not read from the running library; the builder is
        // returned for chaining.
        return builder.setPlayerVersion("1.6.0");
    }

    public static void applyDrmType(PlaybackMetrics.Builder builder, int type) {
        builder.setDrmType(type);
    }

    public static void applyFramesDropped(PlaybackMetrics.Builder builder, int framesDropped) {
        builder.setVideoFramesDropped(framesDropped);
    }

    public static PlaybackMetrics.Builder applyPlayerName(PlaybackMetrics.Builder builder) {
        return builder.setPlayerName("AndroidXMedia3");
    }

    public static void requestPackageChecksums(PackageManager packageManager, String packageName, ArrayList trustedInstallers, zzats onChecksumsReadyListener) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        // Asks for checksums of the base APK only, since includeSplits is false. Results arrive
        // asynchronously on the listener, and an unknown package throws NameNotFoundException.
        packageManager.requestChecksums(packageName, false, 8, trustedInstallers, onChecksumsReadyListener);
    }

    public static void requestPackageChecksumsLegacy(PackageManager packageManager, String packageName, ArrayList trustedInstallers, zzaxq onChecksumsReadyListener) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        // Same request as requestPackageChecksums; only the listener's declared type differs.
        packageManager.requestChecksums(packageName, false, 8, trustedInstallers, onChecksumsReadyListener);
    }

    public static void applyAudioUnderrunCount(PlaybackMetrics.Builder builder, int audioUnderrunCount) {
        builder.setAudioUnderrunCount(audioUnderrunCount);
    }

    public static void applyAudioSampleRate(TrackChangeEvent.Builder builder, int audioSampleRate) {
        builder.setAudioSampleRate(audioSampleRate);
    }
}
