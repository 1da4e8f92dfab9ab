/*
 * Holds one withdrawal record as immutable fields, with the amount given both as integer cents and
 * as preformatted text, and with nullable optional details for the crypto and pix variants.
 */
package com.pelranex.watchmoney

data class CloudflareWithdrawalItem(
    val id: String,
    val fullName: String,
    val pixKeyMasked: String,
    val pointsRequired: Long,
    val amountCents: Int,
    val amountFormatted: String,
    val status: String,
    val adminNote: String?,
    val createdAt: String,
    val updatedAt: String?,
    val withdrawMethod: String,
    val pixKeyType: String?,
    val cryptoAsset: String?,
    val cryptoNetwork: String?,
    val cryptoAddressMasked: String?,
    val cryptoAmountEstimated: String?,
    val cryptoPriceBrl: String?,
)
