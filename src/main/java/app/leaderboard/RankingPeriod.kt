package app.leaderboard

/** The ranking periods the server keeps, in tab order; AdFlowLogLambda kind 0 gives each its server name. */
enum class RankingPeriod {
    DAILY,
    WEEKLY,
    MONTHLY
}
