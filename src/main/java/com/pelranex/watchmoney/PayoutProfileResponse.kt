/*
 * Pairs a success flag with an optional payout profile.
 */
package com.pelranex.watchmoney

data class PayoutProfileResponse(
    val ok: Boolean,
    val payoutProfile: PayoutProfile?
)
