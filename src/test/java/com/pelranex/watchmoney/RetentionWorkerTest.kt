/*
 * Runs RetentionWorker directly, with WorkerParameters built by hand, and inspects what it posts
 * through Robolectric's shadow NotificationManager. Before each run the time of the last app open
 * is written to the wm_prefs preferences, and the POST_NOTIFICATIONS grant decides whether
 * anything may be posted. The tests expect a reminder after nine hours away, none after seven,
 * none without permission, and at most two across repeated runs.
 */
package com.pelranex.watchmoney

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.UUID
import java.util.concurrent.Executor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RetentionWorkerTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val notifications = app.getSystemService(NotificationManager::class.java)!!

    /** Runs the worker once, built as WorkManager builds it. */
    private fun runWorker() = runBlocking {
        // Runs each task on the calling thread, so doWork finishes inside runBlocking with no
        // background threads.
        val executor = Executor { it.run() }
        // The progress and foreground updaters throw if called, so a run that tried either would
        // fail the test.
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0,
            executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") }
        )
        RetentionWorker(app, params).doWork()
    }

    private fun lastOpenedHoursAgo(hours: Long) {
        // commit rather than apply, so the value is written before the worker reads it.
        app.getSharedPreferences("wm_prefs", Context.MODE_PRIVATE).edit()
            .putLong("last_app_open_ms", System.currentTimeMillis() - hours * 3_600_000L).commit()
    }

    @Test
    fun remindsAfterEightHoursAwayOpeningHomeAtMostTwiceADay() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        lastOpenedHoursAgo(9)
        runWorker()
        val reminder = shadowOf(notifications).getNotification(9900)
        assertEquals("retention", reminder.channelId)
        // The shadow exposes the intent saved in the PendingIntent, so its target class and extra
        // can be checked.
        val opens = shadowOf(reminder.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component?.className)
        assertEquals("home", opens.getStringExtra("push_target"))

        // Cleared between runs so each size check counts only the latest run's post.
        notifications.cancelAll()
        runWorker()
        // The second run still posts one reminder.
        assertEquals(1, shadowOf(notifications).size())
        notifications.cancelAll()
        runWorker()
        // The third run posts nothing: two reminders is the most these runs allow.
        assertEquals(0, shadowOf(notifications).size())
    }

    @Test
    fun staysQuietWithinEightHoursOrWithoutPermission() {
        // Permission not yet granted, so nine hours away still posts nothing.
        lastOpenedHoursAgo(9)
        runWorker()
        assertEquals(0, shadowOf(notifications).size())
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Seven hours is under the eight-hour threshold.
        lastOpenedHoursAgo(7)
        runWorker()
        assertEquals(0, shadowOf(notifications).size())
    }
}
