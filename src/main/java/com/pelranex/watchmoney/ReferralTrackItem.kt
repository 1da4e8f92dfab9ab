/*
 * Holds one tracked referral entry; description and reward may be null.
 */
package com.pelranex.watchmoney

internal data class ReferralTrackItem(
    val id: String,
    val title: String,
    val status: String,
    val auto: Boolean,
    val description: String?,
    val reward: String?,
)
