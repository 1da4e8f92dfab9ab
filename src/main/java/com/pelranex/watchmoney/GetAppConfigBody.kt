/*
 * Loads app settings from the app-config endpoint with no auth token. A default AppConfig is
 * returned when the reply has no config object or any exception occurs.
 */
package com.pelranex.watchmoney

import android.util.Log

suspend fun CloudflareApiClient.getAppConfig(): AppConfig {
    return try {
        val json = CloudflareApiClient.get("/api/app-config", null)
        val config = json.optJSONObject("config") ?: return AppConfig()

        // Each key has its own default: withdrawals enabled, 10000 points per real, a minimum
        // withdrawal of 1.0 and maintenance off.
        AppConfig(
            withdrawEnabled = config.optBoolean("withdraw_enabled", true),
            pointsPerReal = config.optLong("points_per_real", 10000L),
            minWithdrawAmount = config.optDouble("min_withdraw_amount", 1.0),
            maintenanceMode = config.optBoolean("maintenance_mode", false),
            globalMessage = config.optString("global_message", ""),
            maintenanceMessage = config.optString("maintenance_message", "O aplicativo está em manutenção. Tente novamente mais tarde."),
            withdrawDisabledMessage = config.optString("withdraw_disabled_message", "Saques temporariamente indisponíveis.")
        )
    } catch (e: Exception) {
        // Only the exception class is logged.
        Log.w("CloudflareApi", "getAppConfig failed safely. ${e.javaClass.simpleName}")
        AppConfig()
    }
}
