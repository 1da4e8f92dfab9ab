package com.pelranex.watchmoney

/**
 * Forwards both tokens, each in its place. A null authToken is passed through as is.
 */
private suspend fun deletePushTokenResume(fcmToken: String, authToken: String?): Result<Any?> {
    return CloudflareApiClient.deletePushToken(authToken, fcmToken)
}
