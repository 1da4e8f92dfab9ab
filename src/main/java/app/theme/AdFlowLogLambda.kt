/*
 * Adapts a one-argument callback by converting or logging its input before forwarding it to next,
 * with the behavior chosen by kind. Ranking periods become lowercase names, indexes become entries
 * of symbols, and reason strings pass through. Kinds 3 and 4, and every kind outside 0–4, first
 * write a warning under a game-specific tag.
 */
package app.theme

import android.util.Log
import app.leaderboard.RankingPeriod
import app.ui.screens.symbols

class AdFlowLogLambda(
    val next: (Any?) -> Any?,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Always returns Unit, so whatever next returns is dropped; a p1 of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val period = p1 as RankingPeriod
                next.invoke(
                    when (period) {
                        RankingPeriod.DAILY -> {
                            "daily"
                        }

                        RankingPeriod.WEEKLY -> {
                            "weekly"
                        }

                        RankingPeriod.MONTHLY -> {
                            "monthly"
                        }
                    },
                )
            }

            1 -> {
                val index = p1 as Int
                // An index outside symbols throws instead of reaching next.
                next.invoke(symbols[index])
            }

            2 -> {
                val reason = p1 as String
                // Kind 2 forwards the reason without logging it.
                next.invoke(reason)
            }

            3 -> {
                val reason = p1 as String
                Log.w("MEMORY_AD_FLOW", "next phase rewarded failed reason=$reason")
                next.invoke(reason)
            }

            4 -> {
                val reason = p1 as String
                Log.w("DODGE_AD_FLOW", "next phase rewarded failed reason=$reason")
                next.invoke(reason)
            }

            else -> {
                val reason = p1 as String
                Log.w("BREAKOUT_AD_FLOW", "next phase rewarded failed reason=$reason")
                next.invoke(reason)
            }
        }
        return Unit
    }
}
