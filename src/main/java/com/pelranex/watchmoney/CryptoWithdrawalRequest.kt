/*
 * One crypto withdrawal request as plain values; the address arrives masked, and the estimate and
 * creation time may be null.
 */
package com.pelranex.watchmoney

data class CryptoWithdrawalRequest(
    val id: String,
    val status: String,
    val amountCents: Int,
    val amountFormatted: String,
    val pointsRequired: Long,
    val cryptoAsset: String,
    val cryptoNetwork: String,
    val cryptoAddressMasked: String,
    val cryptoAmountEstimated: String?,
    val createdAt: String?
)
