/*
 * Turns incoming Firebase Cloud Messaging messages into tappable notifications that reopen
 * MainActivity, and passes refreshed FCM tokens to the backend. onMessageReceived reads the title
 * and body from the notification payload, or else from the data map, and takes the channel and
 * routing fields from the data map before posting a notification. onNewToken first saves the token
 * as pending, then registers it on a background coroutine. One shared counter supplies both the
 * PendingIntent request codes and the notification ids.
 */
package com.pelranex.watchmoney

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class WatchMoneyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * SupervisorJob keeps one failed registration from cancelling later launches, and the work
     * runs on the IO dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    companion object {
        // Shared by every instance in the process. It starts at 1000, and each posted message
        // takes two values, for example request code 1000 and notification id 1001.
        private val notificationIdCounter = AtomicInteger(1000)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Log.d("FCMService", "FCM recebida: from=${message.from} data.keys=${message.data.keys}")

        val payloadTitle = message.notification?.title ?: message.data["title"]
        val payloadBody = message.notification?.body ?: message.data["body"]
        val payloadChannel = message.data["channel"]
        val pushTarget = message.data["push_target"] ?: message.data["target"]
        val pushType = message.data["push_type"] ?: message.data["type"]

        // A message with no title in either payload is dropped without showing anything.
        val title = payloadTitle ?: return
        val body = payloadBody ?: ""
        val channel = payloadChannel ?: "system"

        val context = applicationContext
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return

        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward instead of stacking a
        // new one, and the routing extras go with it.
        val launchIntent = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            pushTarget?.let { putExtra("push_target", it) }
            pushType?.let { putExtra("push_type", it) }
        }
        // Each message gets its own request code, so FLAG_UPDATE_CURRENT cannot overwrite the
        // extras held by earlier notifications' intents.
        val pendingIntent = PendingIntent.getActivity(
            context,
            notificationIdCounter.getAndIncrement(),
            launchIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val notification = NotificationCompat.Builder(context, channel)
            .setSmallIcon(R.drawable.ic_launcher_foreground)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setPriority(
                if (channel == "withdrawals" || channel == "security") {
                    // Only the withdrawals and security channels get high priority; every other
                    // channel, including the default system channel, uses default priority.
                    NotificationCompat.PRIORITY_HIGH
                } else {
                    NotificationCompat.PRIORITY_DEFAULT
                }
            )
            .build()

        notificationManager.notify(notificationIdCounter.getAndIncrement(), notification)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d("FCMService", "FCM: onNewToken token=${token.take(8)}...")
        val context = applicationContext
        // The pending copy is saved synchronously, before the background registration starts.
        CloudflareApiClient.savePendingFcmToken(context, token)
        Log.d("FCMService", "FCM: token salvo como pendente")
        scope.launch {
            pushTokenRegistration(this@WatchMoneyFirebaseMessagingService, token)
        }
    }
}
