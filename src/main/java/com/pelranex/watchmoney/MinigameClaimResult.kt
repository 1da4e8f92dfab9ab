/*
 * Result of a minigame claim: success flag, optional status code, message, technical detail.
 */
package com.pelranex.watchmoney

data class MinigameClaimResult(
    val ok: Boolean,
    val statusCode: Int? = null,
    val message: String = "",
    val technicalMessage: String? = null,
)
