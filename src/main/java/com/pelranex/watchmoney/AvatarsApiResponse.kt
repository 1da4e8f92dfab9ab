/*
 * Response body that holds the avatar data together with an optional server message.
 */
package com.pelranex.watchmoney

data class AvatarsApiResponse(
    val avatars: AvatarsData,
    val message: String?
)
