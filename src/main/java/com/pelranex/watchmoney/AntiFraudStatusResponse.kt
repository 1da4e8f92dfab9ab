/*
 * Carries a device's anti-fraud status, risk level and duplicate-device flag.
 */
package com.pelranex.watchmoney

data class AntiFraudStatusResponse(
    val status: String,
    val deviceRisk: String,
    val duplicateDeviceDetected: Boolean
)
