/*
 * Suspending entry point that passes straight on to signInWithGoogle, handing the caller's
 * context, credential manager, success callback and loading and error holders through unchanged.
 */
package com.pelranex.watchmoney

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.credentials.CredentialManager

suspend fun credentialSignInJob(
    context: Context,
    credentialManager: CredentialManager,
    onSuccess: () -> Unit,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
) {
    com.pelranex.watchmoney.signInWithGoogle(context, credentialManager, onSuccess, loading, error)
}
