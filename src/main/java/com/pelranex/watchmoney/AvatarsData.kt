/*
 * Avatar payload with the selected id, a paid-withdrawal flag and an untyped item list.
 */
package com.pelranex.watchmoney

data class AvatarsData(
    val selectedAvatarId: String?,
    val hasPaidWithdrawal: Boolean,
    val items: List<Any?>
)
