/*
 * UI state for avatars; the defaults describe an idle, empty screen with no error before loading
 * starts.
 */
package com.pelranex.watchmoney

data class AvatarsState(
    val selectedAvatarId: String? = null,
    val hasPaidWithdrawal: Boolean = false,
    val items: List<Any?> = emptyList(),
    val loading: Boolean = false,
    val saving: Boolean = false,
    val error: String? = null
)
