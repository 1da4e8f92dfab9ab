/*
 * Holds achievements with loading and error status, defaulting to empty and idle.
 */
package com.pelranex.watchmoney

data class CloudflareAchievementsState(
    val achievements: CloudflareAchievements? = null,
    val loading: Boolean = false,
    val error: String? = null
)
