/*
 * Fetches the referral progress. getJSONObject throws if the response has no referrals object,
 * unlike the optional lookups in the other fetch calls.
 */
package com.pelranex.watchmoney

// ── Referrals ──────────────────────────────────────────────────────────────

internal fun CloudflareApiClient.getReferrals(token: String): CloudflareReferralsResponse {
    val json = CloudflareApiClient.get("/api/referrals", token)
    return CloudflareReferralsResponse(CloudflareApiClient.parseReferralProgress(json.getJSONObject("referrals")), null)
}
