/*
 * Immutable record of one history entry, shown as a user notice; description and points may be
 * null.
 */
package com.pelranex.watchmoney

data class CloudflareHistoryItem(
    val id: String,
    val type: String,
    val title: String,
    val description: String?,
    val points: Int?,
    val createdAt: String
)
