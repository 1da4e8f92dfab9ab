package com.pelranex.watchmoney

import android.util.Log

suspend fun upsertUserJob(user: CloudflareUser) {
    // Failures only produce a warning log; the exception is not rethrown.
    runCatching {
        AdminApi.postSafely(
            "upsertUser",
            UpsertUserRequest(
                uid = user.uid,
                displayName = user.displayName ?: user.email?.substringBefore("@"),
                email = user.email,
                googleAvatarUrl = user.googleAvatarUrl
            )
        )
    }.onFailure {
        Log.w("AdminWorker", "upsertUser failed safely")
    }
}
