/*
 * Sends the user's uid, name, email and Google avatar through PostUtils.runSafely, logging a
 * warning on failure instead of throwing.
 */
package com.pelranex.watchmoney

import android.util.Log

suspend fun upsertUserJob(user: CloudflareUser) {
    runCatching {
        @Suppress("UNCHECKED_CAST")
        PostUtils.runSafely(
            "upsertUser",
            UpsertUserRequest(
                user.uid,
                user.displayName ?: user.email.substringBefore("@"),
                user.email,
                user.googleAvatarUrl,
                null
            ) as suspend () -> Unit
        )
    }.onFailure {
        Log.w("AdminWorker", "upsertUser failed safely")
    }
}
