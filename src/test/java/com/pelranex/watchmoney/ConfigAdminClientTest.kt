/*
 * Checks the client calls that read operator settings, the admin API and market data. Each test
 * first changes backend state directly through LocalBackend, then reads it back through
 * CloudflareApiClient or CloudflareApi, so the setup has to come before the read.
 */
package com.pelranex.watchmoney

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfigAdminClientTest : BackendTest() {
    @Test
    fun theAppConfigCarriesTheOperatorsSettings() = runBlocking {
        // Both flags are set before either config call, because both calls read the backend's
        // current values.
        backend.setMaintenance(true, "Voltamos às 18h.")
        backend.setForceUpdate(true, "market://details")

        val config = CloudflareApiClient.getAppConfig()
        assertEquals(true to "Voltamos às 18h.", config.maintenanceMode to config.maintenanceMessage)
        // fetchAppConfig returns a map of raw overrides rather than getAppConfig's typed fields,
        // so each key is read by its name.
        val overrides = CloudflareApiClient.fetchAppConfig()!!
        assertEquals(listOf(true, "market://details", true), listOf(overrides["forceUpdate"], overrides["updateUrl"], overrides["maintenanceMode"]))
    }

    @Test
    fun theAdminApiTellsWhetherAUserIsBlocked() = runBlocking {
        signIn("ana@example.com")
        val uid = backend.uidOf("ana@example.com")!!
        assertEquals(false, CloudflareApiClient.fetchUserBlocked(uid))
        backend.block(uid)
        assertEquals(true, CloudflareApiClient.fetchUserBlocked(uid))
        // An unknown uid gives null rather than false, which tells a missing user apart from one
        // that is not blocked.
        assertEquals(null, CloudflareApiClient.fetchUserBlocked("unknown uid"))
    }

    @Test
    fun aGameClaimReachesTheAdminWorker() = runBlocking {
        CloudflareApi.syncGameClaim("u1", "Memória Rápida", "7", 120, 2, 0)
        // This game name is not recognized, so only one admin event is recorded; single() fails
        // otherwise. The first claim's event is sent with gameId memory and its coins.
        CloudflareApi.syncGameClaim("u1", "unknown game", "7", 120, 2, 0)

        val event = backend.adminEvents().single()
        assertTrue(event, event.startsWith("POST /claim/game ") && "\"gameId\":\"memory\"" in event && "\"coins\":120" in event)
    }

    @Test
    fun cryptoPricesAndChartAreRead() = runBlocking {
        val prices = CloudflareApiClient.getCryptoPrices()
        assertTrue(prices.ok && prices.prices.getValue("BTC").brl > 0)

        val chart = CloudflareApiClient.getCryptoChart("BTC", 7)
        // A 7-day chart holds 8 points, and the last point equals the current BTC price.
        assertEquals(true to 8, chart.ok to chart.points.size)
        assertEquals(prices.prices.getValue("BTC").brl, chart.points.last().price, 0.0)
        // An asset with no chart data gives ok=false with the asset echoed back, not an exception.
        assertEquals(false to "DOGE", CloudflareApiClient.getCryptoChart("DOGE", 7).let { it.ok to it.asset })
    }
}
