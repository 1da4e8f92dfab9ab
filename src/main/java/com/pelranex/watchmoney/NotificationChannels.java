/*
 * Collects small static helpers for Android notification channels. Each create method returns a
 * new NotificationChannel with a fixed id, a display name and an importance level, and the
 * matching set...Description method fills in that channel's text. Nothing here registers a channel
 * with the system. A caller must build the channel, apply its description and other settings, and
 * then hand it to NotificationManager. The two lookup helpers only query channels already
 * registered under their fixed ids.
 */
package com.pelranex.watchmoney;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public abstract class NotificationChannels {
    /**
     * Importance 3 is NotificationManager.IMPORTANCE_DEFAULT, the level used by most channels in
     * this class.
     */
    public static NotificationChannel createEventsChannel() {
        return new NotificationChannel("events", "Eventos", 3);
    }

    public static void setReferralsDescription(NotificationChannel channel) {
        channel.setDescription("Atividade de convites de amigos");
    }

    public static NotificationChannel createRetentionChannel() {
        return new NotificationChannel("retention", "Lembretes", 3);
    }

    /**
     * Badge and vibration settings need to be applied before the channel is registered. Android
     * ignores most behaviour changes made to a channel after it exists.
     */
    public static void hideBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static NotificationChannel createAchievementsChannel() {
        return new NotificationChannel("achievements", "Conquistas", 3);
    }

    /**
     * Unlike the other create methods, this one takes its importance from the caller, so the same
     * id can be built at whatever level is passed.
     */
    public static NotificationChannel createOfflineNotificationChannel(int importance) {
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", importance);
    }

    /**
     * NotificationManager.getNotificationChannel returns null when no channel with this id has
     * been created yet.
     */
    public static NotificationChannel getOfflineNotificationChannel(NotificationManager manager) {
        return manager.getNotificationChannel("offline_notification_channel");
    }

    /**
     * Importance 4 is IMPORTANCE_HIGH. The name comes from the caller, while the id stays fixed.
     */
    public static NotificationChannel createAvailabilityChannel(String name) {
        return new NotificationChannel("com.google.android.gms.availability", name, 4);
    }

    public static void noOp() {}

    public static void setEventsDescription(NotificationChannel channel) {
        channel.setDescription("Promo\u00e7\u00f5es e eventos especiais");
    }

    // Flag 4 registers the receiver as not exported.
    public static void registerReceiverNotExported(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, 4);
    }

    public static NotificationChannel createRankingChannel() {
        return new NotificationChannel("ranking", "Ranking", 3);
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager manager) {
        return manager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static void setRetentionDescription(NotificationChannel channel) {
        channel.setDescription("Lembretes para continuar usando o WatchMoney");
    }

    public static NotificationChannel createDailyBonusChannel() {
        return new NotificationChannel("daily_bonus", "B\u00f4nus Di\u00e1rio", 3);
    }

    public static void enableVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    public static NotificationChannel createReferralsChannel() {
        return new NotificationChannel("referrals", "Convites", 3);
    }

    public static void setAchievementsDescription(NotificationChannel channel) {
        channel.setDescription("Notifica\u00e7\u00f5es de conquistas desbloqueadas");
    }

    public static NotificationChannel createSecurityChannel() {
        return new NotificationChannel("security", "Seguran\u00e7a", 4);
    }

    public static void setRankingDescription(NotificationChannel channel) {
        channel.setDescription("Resultados do ranking mensal");
    }

    /**
     * Importance 2 is IMPORTANCE_LOW, the lowest level used in this class.
     */
    public static NotificationChannel createSystemChannel() {
        return new NotificationChannel("system", "Sistema", 2);
    }

    public static void setStreakDescription(NotificationChannel channel) {
        channel.setDescription("Marcos de ofensiva di\u00e1ria");
    }

    /**
     * The withdrawals channel, which the push service treats as high priority alongside security.
     */
    public static NotificationChannel createDefaultChannel() {
        // The id created here is withdrawals, at importance 4 (IMPORTANCE_HIGH), the same level as
        // the security channel.
        return new NotificationChannel("withdrawals", "Saques", 4);
    }

    public static void setWithdrawalsDescription(NotificationChannel channel) {
        channel.setDescription("Andamento dos seus saques");
    }

    public static void setSecurityDescription(NotificationChannel channel) {
        channel.setDescription("Alertas de seguran\u00e7a da conta");
    }

    public static void setSystemDescription(NotificationChannel channel) {
        channel.setDescription("Avisos do sistema");
    }
}
