/*
 * Exercises the push-token and device-signal calls of CloudflareApiClient against the backend that
 * BackendTest provides, signing accounts in with its signIn. The first test checks registration
 * and deletion through the backend's own record of tokens; the second sends one device's signals
 * from two accounts and compares the anti-fraud answers.
 */
package com.pelranex.watchmoney

import app.signals.DeviceSignals
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PushDeviceClientTest : BackendTest() {
    @Test
    fun aPushTokenIsRegisteredAndDeletedOnLogout() = runBlocking {
        val token = signIn("ana@example.com")
        assertTrue(CloudflareApiClient.registerPushToken("fcm-token-1", context, token))
        // Checked on the backend's side, so the token is known to have been stored under this
        // account.
        assertEquals(listOf("fcm-token-1"), backend.pushTokensOf("ana@example.com"))

        // As FcmDeleteOnLogoutCoroutine calls it: the FCM token first, then the session token.
        assertTrue(CloudflareApiClient.deletePushTokenSuspend("fcm-token-1", token).isSuccess)
        assertEquals(emptyList<String>(), backend.pushTokensOf("ana@example.com"))
    }

    @Test
    fun aDeviceSeenOnAnotherAccountIsReportedAsDuplicate() = runBlocking {
        val signals = DeviceSignals("android-1", "appset-1", 1, "1.0", isRooted = false, isEmulator = false)
        // The first account to send these signals gets the clear, low-risk answer.
        val first = CloudflareApiClient.sendDeviceSignals(token = signIn("ana@example.com"), signals = signals)
        assertEquals(AntiFraudStatusResponse("clear", "low", false), first)

        // Same android id from a second account with appSetId removed; the expected answer is
        // still the duplicate one.
        val second = CloudflareApiClient.sendDeviceSignals(token = signIn("bia@example.com"), signals = signals.copy(appSetId = null))
        assertEquals(AntiFraudStatusResponse("suspicious", "high", true), second)
    }
}
