package app.ui

/**
 * Pairs a day's display letter with its status.
 */
data class DayState(
    val letter: String,
    val status: DayStatus
)
