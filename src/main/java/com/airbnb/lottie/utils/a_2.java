/*
 * Thin static wrappers around newer Android platform calls, gathered so callers reach them through
 * one class; most methods make a single platform call and return its result.
 */
package com.airbnb.lottie.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.RenderNode;
import android.media.AudioAttributes;
import android.media.AudioTrack;
import android.media.MediaCodecInfo;
import android.net.ssl.SSLSockets;

import java.util.concurrent.Executor;

import javax.net.ssl.SSLSocket;

public abstract class a_2 {

    /**
     * A new render node is made on every call; the name only labels it for debugging.
     */
    public static RenderNode b() {
        return new RenderNode("OffscreenLayer.main");
    }

    public static RenderNode y() {
        return new RenderNode("OffscreenLayer.shadow");
    }

    public static void z(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate(null);
    }

    /**
     * Hands notification delegation to a fixed package name; z clears it again with null.
     */
    public static void k(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    /**
     * The value 1 is AudioAttributes.ALLOW_CAPTURE_BY_ALL, so other apps may capture this audio.
     */
    public static void l(AudioAttributes.Builder builder) {
        builder.setAllowedCapturePolicy(1);
    }

    public static void m(AudioTrack.Builder builder, boolean offloaded) {
        builder.setOffloadedPlayback(offloaded);
    }

    public static void q(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }

    /**
     * Takes the connection before the flags but passes them to Context.bindService in platform
     * order; connection callbacks run on the given executor.
     */
    public static boolean r(Context context, Intent intent, ServiceConnection serviceConnection, int flags, Executor executor) {
        return context.bindService(intent, flags, executor, serviceConnection);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint d(int width, int height, int frameRate) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }

    /**
     * Same as d(1280, 720, 60).
     */
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint c() {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }

    public static void j() {
    }
}
