/*
 * UI state for referrals: loaded data, loading flag, and message or error text.
 */
package com.pelranex.watchmoney

data class CloudflareReferralsState(
    val referrals: CloudflareReferrals? = null,
    val loading: Boolean = false,
    val message: String? = null,
    val error: String? = null
)
