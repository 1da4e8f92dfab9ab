package com.pelranex.watchmoney

/**
 * Items keep the order the server sends; the list is empty when there are none.
 */
data class CloudflareHistoryResponse(
    val items: List<CloudflareHistoryItem>
)
