package app.ui

/**
 * Pairs a day's display letter with its status.
 */
data class DayState(
    val letter: String,
    val status: DayStatus
)

/** A day of the bonus week: claimed, today's, the week's special seventh day, still ahead, or missed. */
enum class DayStatus { Done, Today, Special, Future, Missed }
