/*
 * Referral reward terms: the phases and ads required, the points and cents paid, and whether a
 * first withdrawal is needed.
 */
package com.pelranex.watchmoney

data class CloudflareReferralReward(
    val requiredPhases: Int,
    val requiredAds: Int,
    val rewardPoints: Int,
    val rewardAmountCents: Int,
    val rewardAmountFormatted: String,
    val requiresFirstWithdrawal: Boolean,
    val description: String
)
