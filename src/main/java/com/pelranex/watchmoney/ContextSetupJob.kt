/*
 * Logs out and clears the stored token using the given context.
 */
package com.pelranex.watchmoney

import android.content.Context

internal suspend fun contextSetupJob(context: Context) {
    CloudflareApiClient.logoutAndClearToken(context)
}
