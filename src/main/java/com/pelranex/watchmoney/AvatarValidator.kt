/*
 * Maps raw input to one of avatar1 through avatar19 after trimming and lowercasing, or null when
 * nothing matches.
 */
package com.pelranex.watchmoney

import java.util.Locale

object AvatarValidator {

    val avatarIds: Set<String> = (1..19)
        .map { "avatar$it" }
        .toSet()

    fun normalizeAvatarId(rawAvatarId: String?): String? {
        val value = rawAvatarId?.trim()?.lowercase(Locale.US).orEmpty()
        return value.takeIf { it in avatarIds }
    }
}
