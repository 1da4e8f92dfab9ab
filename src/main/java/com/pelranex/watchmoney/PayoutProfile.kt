/*
 * A user's payout setup: a lock flag and its time, plus a presence flag and masked string for Pix,
 * BTC, ETH and BNB.
 */
package com.pelranex.watchmoney

data class PayoutProfile(
    val locked: Boolean,
    val lockedAt: String?,
    val hasPix: Boolean,
    val pixKeyMasked: String?,
    val pixKeyType: String?,
    val hasBtc: Boolean,
    val btcAddressMasked: String?,
    val hasEth: Boolean,
    val ethAddressMasked: String?,
    val hasBnb: Boolean,
    val bnbAddressMasked: String?
)
