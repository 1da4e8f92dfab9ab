/*
 * Background job that posts a reminder notification when the app has not been opened recently.
 * Each run checks, in order, the last-open time, the notification permission on Android 13+, and a
 * per-day counter in wm_prefs; any failed check ends the run. Every path returns success, so
 * WorkManager never retries a run that sent nothing.
 */
package com.pelranex.watchmoney

import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RetentionWorker(
    appContext: android.content.Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {
    private val context: Context = appContext

    override suspend fun doWork(): Result {
        // A missing last_app_open_ms reads as 0, so an app that never recorded an open counts as
        // long unopened.
        val lastOpenMs = context
            .getSharedPreferences("wm_prefs", android.content.Context.MODE_PRIVATE)
            .getLong("last_app_open_ms", 0L)
        // Não notifica se o app foi aberto nas últimas 8 horas.
        if ((System.currentTimeMillis() - lastOpenMs) < 28_800_000L) return Result.success()

        // Without the runtime permission on API 33+ the run stops here and the daily counter is
        // left unchanged.
        if (android.os.Build.VERSION.SDK_INT >= 33 &&
            androidx.core.content.ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return Result.success()
        }

        val prefs = context.getSharedPreferences("wm_prefs", android.content.Context.MODE_PRIVATE)
        // The key embeds the current local date, so the counter starts again at 0 each new day;
        // earlier days' keys stay in place.
        val todayKey = "retention_count_${SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())}"
        val sentToday = prefs.getInt(todayKey, 0)
        if (sentToday >= 2) return Result.success()

        val nm = context.getSystemService(android.content.Context.NOTIFICATION_SERVICE) as? NotificationManager
        if (nm != null) {
            // Picks a message from the epoch seconds modulo the list size: at 1_700_000_003 s the
            // index is 3, the fourth pair.
            val message = messages[((System.currentTimeMillis() / 1000L) % messages.size).toInt()]
            val title = message.first
            val body = message.second

            val openAppIntent = Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra("push_target", "home")
            }
            // Request code 9900 with FLAG_UPDATE_CURRENT reuses the same PendingIntent across runs
            // and refreshes its extras.
            val pendingIntent = PendingIntent.getActivity(
                context,
                9900,
                openAppIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val notification = NotificationCompat.Builder(context, "retention")
                .setSmallIcon(R.drawable.ic_wm_diamond)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .build()

            // Notification id 9900 makes a new reminder replace the previous one instead of adding
            // another.
            nm.notify(9900, notification)
        }
        // Counts the run once it passes the checks above, whether or not a NotificationManager was
        // obtained.
        prefs.edit().putInt(todayKey, sentToday + 1).apply()
        return Result.success()
    }

    companion object {
        private val messages = listOf(
            "Seu progresso está esperando" to "Volte ao WatchMoney e continue avançando nos minigames.",
            "Hora de continuar sua jornada" to "Complete mais fases, acompanhe seu progresso e fique mais perto dos seus objetivos.",
            "Tem progresso parado" to "Entre no app e continue acumulando avanço nos minigames.",
            "Seu bônus pode estar te esperando" to "Abra o WatchMoney para conferir bônus, ranking e progresso.",
            "Falta pouco para o próximo passo" to "Volte ao app e continue sua jornada de recompensas."
        )
    }
}
