/*
 * Result of applying a referral: whether it succeeded, plus a message.
 */
package com.pelranex.watchmoney

data class ReferralApplyResult(
    val success: Boolean,
    val message: String,
)
