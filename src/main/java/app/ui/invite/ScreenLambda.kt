/*
 * Wraps one of three composable bodies behind a three-argument function whose first argument, a
 * scope, is ignored; kind 0 runs target as a composable, 1 renders it as a PlayerRow, and any
 * other kind as a QuickStatsRow.
 */
package app.ui.invite

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.pelranex.watchmoney.HomeStats
import app.leaderboard.Player
import app.ui.screens.QuickStatsRow
import ranking.components.PlayerRow

class ScreenLambda(val target: Any, val kind: Int) : Function3<Any?, Composer?, Int, Unit> {
    // Composable body, run through its compiled (scope, Composer, changed) form
    private val content: @Composable (Any?) -> Unit = { _ ->
        when (kind) {
            0 -> (target as @Composable () -> Unit)()
            1 -> PlayerRow(target as Player)
            else -> QuickStatsRow(target as HomeStats)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Composer?, changed: Int) {
        (content as Function3<Any?, Composer?, Int, Unit>).invoke(scope, composer, changed)
    }
}
