/*
 * The user's referral summary: invite code, invite counts, any code they used, reward terms and
 * progress.
 */
package com.pelranex.watchmoney

data class CloudflareReferrals(
    val inviteCode: String,
    val totalInvited: Long,
    val validInvited: Long,
    val pendingInvited: Long,
    val hasUsedReferralCode: Boolean,
    val usedReferralCode: String?,
    val referredByUid: String?,
    val commissionExpiresAt: String?,
    val reward: CloudflareReferralReward?,
    val myReferralProgress: ReferralProgress?,
    val track: List<Any>
) {
    /**
     * Passing null still sets hasUsedReferralCode to true while leaving usedReferralCode null.
     */
    fun withUsedReferralCode(usedReferralCode: String?): CloudflareReferrals =
        copy(hasUsedReferralCode = true, usedReferralCode = usedReferralCode)
}
