/*
 * Holds an auth token together with an optional, nullable user record.
 */
package com.pelranex.watchmoney

data class CloudflareAuthResponse(val token: String, val user: CloudflareUser?)
