package com.pelranex.watchmoney

/**
 * Items are untyped and may be null, so each entry has to be cast before use.
 */
data class CloudflareHistoryResponse(
    val items: List<Any?>
)
