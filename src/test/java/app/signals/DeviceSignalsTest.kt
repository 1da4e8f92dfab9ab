/*
 * Calls collectDeviceSignals on the Robolectric application context and checks the app version and
 * the platform, and that the app set id and its scope both come back null.
 */
package app.signals

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceSignalsTest {
    @Test
    fun collectsTheAppVersionAndFallsBackWithoutPlayServices() = runBlocking {
        // The 20-second timeout fails the test if collection hangs instead of letting runBlocking
        // wait forever.
        val signals = withTimeout(20_000) { collectDeviceSignals(ApplicationProvider.getApplicationContext()) }
        assertEquals("1.0", signals.appVersion)
        assertEquals("android", signals.platform)
        assertEquals(null to null, signals.appSetId to signals.appSetScope)
    }
}
