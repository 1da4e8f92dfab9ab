/*
 * Holds one withdrawal request: Pix key, requested amount, points required, status and an optional
 * refund flag.
 */
package com.pelranex.watchmoney

data class WithdrawalRequest(
    val id: String,
    val uid: String = "",
    val email: String = "",
    val fullName: String,
    val pixKey: String,
    val amountRequested: Double,
    val pointsRequired: Long,
    val status: String,
    val createdAt: String?,
    val pointsRefunded: Boolean?
)
