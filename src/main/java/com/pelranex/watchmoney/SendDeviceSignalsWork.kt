/*
 * Sends device integrity signals to the backend and maps its antiFraud verdict into a status
 * object. Exceptions from post reach the caller.
 */
package com.pelranex.watchmoney

import app.signals.DeviceSignals
import org.json.JSONObject

internal suspend fun CloudflareApiClient.sendDeviceSignals(
    token: String,
    signals: DeviceSignals
): AntiFraudStatusResponse {
    // Nullable identifiers are left out instead of being sent as null, and appSetScope is sent
    // through toInt().
    val body = JSONObject().apply {
        signals.androidId?.let { put("androidId", it) }
        signals.appSetId?.let { put("appSetId", it) }
        signals.appSetScope?.let { put("appSetScope", it.toInt()) }
        put("appVersion", signals.appVersion)
        put("platform", signals.platform)
        put("isRooted", signals.isRooted)
        put("isEmulator", signals.isEmulator)
    }
    val response = CloudflareApiClient.post(body, "/api/device/signals", token)
    // If antiFraud is missing, the defaults are pending status, low risk and no duplicate device.
    val risk = response.optJSONObject("antiFraud")
    return AntiFraudStatusResponse(
        status = risk?.optString("status", "pending") ?: "pending",
        deviceRisk = risk?.optString("deviceRisk", "low") ?: "low",
        duplicateDeviceDetected = risk?.optBoolean("duplicateDeviceDetected", false) ?: false
    )
}
