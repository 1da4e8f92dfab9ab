package app.leaderboard

/** The ranking periods the server keeps, in tab order; the server names each in lower case. */
enum class RankingPeriod {
    DAILY,
    WEEKLY,
    MONTHLY
}
