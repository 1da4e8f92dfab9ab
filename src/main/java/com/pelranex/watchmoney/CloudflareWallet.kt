/*
 * Immutable wallet snapshot pairing points and conversion rate with cent amounts, formatted
 * strings and withdrawal flags.
 */
package com.pelranex.watchmoney

data class CloudflareWallet(
    val pointsBalance: Int,
    val pointsPerReal: Int,
    val estimatedAmountCents: Int,
    val estimatedAmountFormatted: String,
    val minWithdrawAmountCents: Int,
    val minWithdrawAmountFormatted: String,
    val minWithdrawPoints: Int,
    val withdrawEnabled: Boolean,
    val canWithdraw: Boolean
)
