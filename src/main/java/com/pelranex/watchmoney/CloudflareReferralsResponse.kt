/*
 * Referral data paired with an optional message returned alongside it.
 */
package com.pelranex.watchmoney

data class CloudflareReferralsResponse(
    val referrals: CloudflareReferrals,
    val message: String?
)
