/*
 * Turns the Firebase Messaging token Task into a suspend call: it resumes with the token on
 * success and throws the task's exception on failure.
 */
package com.pelranex.watchmoney

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun FcmTokenCoroutine(): String = suspendCancellableCoroutine { continuation ->
    FirebaseMessaging.getInstance().token
        .addOnSuccessListener { continuation.resume(it) }
        .addOnFailureListener { continuation.resumeWithException(it) }
}
