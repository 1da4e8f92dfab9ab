/*
 * Wraps a list of withdrawal items returned together as one response.
 */
package com.pelranex.watchmoney

data class CloudflareWithdrawalsResponse(
    val items: List<CloudflareWithdrawalItem>
)
