/*
 * A user's account record, covering points, watched-ad and chest counters, XP, claimed
 * achievements, daily-bonus progress, referral links and payout flags, and anti-fraud markers.
 * Every field after chestProgress has a default of zero, false, null, an empty map or "pending".
 * The secondary constructor takes only the core fields plus six referral values. It forwards to
 * the primary constructor with the daily-bonus fields set to null and every other omitted field
 * set to its default.
 */
package com.pelranex.watchmoney

/**
 * The primary constructor's three daily-bonus parameters have no defaults. So a call that omits
 * them resolves to the secondary constructor, while a call that supplies them, or names fields
 * such as referralLinkedAt, resolves to the primary one. Because every property is declared here,
 * equals, hashCode and copy cover all of them. antiFraudStatus is a free-form String, so only the
 * default "pending" is visible in this class.
 */
data class UserProfile(
    val uid: String,
    val email: String,
    val displayName: String?,
    val googleAvatarUrl: String?,
    val avatarId: String?,
    val points: Long,
    val history: List<Any?>,
    val blocked: Boolean,
    val dailyBonusLastClaimDate: String?,
    val dailyBonusStreakDay: Int?,
    val dailyBonusTotalEarned: Long?,
    val totalAdsWatched: Long,
    val chestProgress: Int,        // progresso do baú
    val xp: Long = 0L,             // XP do usuário
    val claimedAchievements: Map<String, Int> = emptyMap(),  // Conquistas resgatadas
    // Sistema de indicação
    val referralCode: String? = null,
    val referredByUid: String? = null,
    val referredByCode: String? = null,
    val referralLinkedAt: Long? = null,
    val hasUsedReferralCode: Boolean = false,
    val referralInviteBonusPaid: Boolean = false,
    val referralWelcomeBonusPaid: Boolean = false,
    val validReferralBonusPaid: Boolean = false,
    val firstWithdrawalReferralBonusPaid: Boolean = false,
    val totalReferralCount: Long = 0L,
    val validReferralCount: Long = 0L,
    val referralMilestoneCyclesPaid: Long = 0L,
    val commissionExpiresAt: Long? = null,
    val antiFraudStatus: String = "pending",
    val duplicateDeviceDetected: Boolean = false
) {
    // Construtor secundário: os campos não informados recebem os valores padrão.
    constructor(
        uid: String,
        email: String,
        displayName: String?,
        googleAvatarUrl: String?,
        avatarId: String?,
        points: Long,
        history: List<Any?>,
        blocked: Boolean,
        totalAdsWatched: Long,
        chestProgress: Int,
        referralCode: String? = null,
        referredByUid: String? = null,
        referredByCode: String? = null,
        hasUsedReferralCode: Boolean = false,
        totalReferralCount: Long = 0L,
        validReferralCount: Long = 0L
    ) : this(
        uid = uid,
        email = email,
        displayName = displayName,
        googleAvatarUrl = googleAvatarUrl,
        avatarId = avatarId,
        points = points,
        history = history,
        blocked = blocked,
        dailyBonusLastClaimDate = null,
        dailyBonusStreakDay = null,
        dailyBonusTotalEarned = null,
        totalAdsWatched = totalAdsWatched,
        chestProgress = chestProgress,
        xp = 0L,
        claimedAchievements = emptyMap(),
        referralCode = referralCode,
        referredByUid = referredByUid,
        referredByCode = referredByCode,
        referralLinkedAt = null,
        hasUsedReferralCode = hasUsedReferralCode,
        referralInviteBonusPaid = false,
        referralWelcomeBonusPaid = false,
        validReferralBonusPaid = false,
        firstWithdrawalReferralBonusPaid = false,
        totalReferralCount = totalReferralCount,
        validReferralCount = validReferralCount,
        referralMilestoneCyclesPaid = 0L,
        commissionExpiresAt = null,
        antiFraudStatus = "pending",
        duplicateDeviceDetected = false
    )
}
