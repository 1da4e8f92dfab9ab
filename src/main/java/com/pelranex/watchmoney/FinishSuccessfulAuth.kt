/*
 * After sign-in, calls the me and wallet endpoints with the new token, one after the other; each
 * failure is only logged, and neither result is used further.
 */
package com.pelranex.watchmoney

import android.util.Log

private suspend fun finishSuccessfulAuth(auth: CloudflareAuthResponse) {
    val me = runCatching { CloudflareApiClient.getMe(auth.token) }
    me.onFailure {
        Log.w("CloudflareApi", "Cloudflare /api/me check failed safely. ${CloudflareApiClient.describeError(it)}")
    }

    val wallet = runCatching { CloudflareApiClient.getWallet(auth.token) }
    wallet.onFailure {
        Log.w("CloudflareApi", "Cloudflare /api/wallet check failed safely. ${CloudflareApiClient.describeError(it)}")
    }

    Log.d("CloudflareApi", "Cloudflare auth token saved and API checks attempted.")
}
