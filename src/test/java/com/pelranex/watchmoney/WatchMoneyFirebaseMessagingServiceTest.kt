/*
 * Feeds data-only Firebase messages straight into the messaging service under Robolectric. It then
 * reads the posted notifications from the shadow NotificationManager, checking the channel chosen
 * and the push_target extra that the tap intent carries to MainActivity.
 */
package com.pelranex.watchmoney

import android.app.NotificationManager
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WatchMoneyFirebaseMessagingServiceTest {
    private val notifications = ApplicationProvider.getApplicationContext<android.content.Context>()
        .getSystemService(NotificationManager::class.java)

    /**
     * Each call builds and creates a fresh service. The notification manager is shared, so
     * notifications from earlier calls in the same test stay posted.
     */
    private fun receive(vararg data: Pair<String, String>) {
        val service = Robolectric.buildService(WatchMoneyFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { putString(it.first, it.second) } }))
    }

    @Test
    fun messageNotifiesOnItsChannelAndOpensItsTarget() {
        receive("title" to "Saque aprovado", "body" to "Seu saque foi pago.", "channel" to "withdrawals", "push_target" to "wallet")
        val posted = shadowOf(notifications).allNotifications.single()
        assertEquals("withdrawals", posted.channelId)
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component?.className)
        assertEquals("wallet", opens.getStringExtra("push_target"))
    }

    @Test
    fun messageWithoutTitleIsDroppedAndOneWithoutChannelGoesToSystem() {
        receive("body" to "sem título", "channel" to "events")
        assertEquals(0, shadowOf(notifications).size())
        // This message names its route under "target" rather than "push_target", yet the tap
        // intent still carries it as push_target.
        receive("title" to "Aviso", "target" to "ranking")
        val posted = shadowOf(notifications).allNotifications.single()
        assertEquals("system", posted.channelId)
        assertEquals("ranking", shadowOf(posted.contentIntent).savedIntent.getStringExtra("push_target"))
    }
}
