/*
 * Carries an avatar's id, tier, unlock flag and nullable lock reason.
 */
package com.pelranex.watchmoney

internal data class AvatarItemData(
    val id: String,
    val tier: String,
    val unlocked: Boolean,
    val lockedReason: String?
)
