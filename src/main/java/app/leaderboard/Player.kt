/*
 * Immutable leaderboard row; the avatar resource id and sub-info may be null.
 */
package app.leaderboard

data class Player(
    val rank: Int,
    val name: String,
    val score: Int,
    val avatar: String,
    val avatarResId: Int?,
    val subInfo: String?,
    val isYou: Boolean
)
