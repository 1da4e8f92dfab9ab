package app.ui.profile.model

/** What the profile header shows: the name, a Google photo URL (blank for none) and a built-in avatar id. */
data class ProfileState(
    val name: String,
    val photoUrl: String,
    val avatar: String?
)

/** The badge filter chips, in their order on screen. */
enum class BadgeFilter {
    ALL,
    EARNED,
    LOCKED
}
