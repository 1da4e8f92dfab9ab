/*
 * Fetches one page of withdrawals by limit and offset, optionally filtered by method. Each object
 * item is parsed.
 */
package com.pelranex.watchmoney

internal fun CloudflareApiClient.getWithdrawals(
    method: String?,
    limit: Int,
    offset: Int,
    token: String
): CloudflareWithdrawalsResponse {
    // A null or blank method adds nothing. For example, method pix with limit 20 and offset 40
    // gives ?limit=20&offset=40&method=pix.
    val methodParam = method?.takeIf { it.isNotBlank() }?.let { "&method=$it" }.orEmpty()
    val json = CloudflareApiClient.get(
        "/api/withdrawals?limit=$limit&offset=$offset$methodParam",
        token
    )
    return CloudflareWithdrawalsResponse(
        items = json.optJSONArray("items")?.let { arr ->
            (0 until arr.length()).mapNotNull { i -> arr.optJSONObject(i)?.let { CloudflareApiClient.parseWithdrawal(it) } }
        }.orEmpty()
    )
}
