/*
 * Shows a one-time celebration once the achievements object reports them unlocked. A flag in the
 * "wm_game_stats" preferences records that it has run. The first time, the flag is set, the
 * confetti and the overlay are shown, and after six seconds the overlay is hidden.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import app.ui.anim.ConfettiState
import com.pelranex.watchmoney.CloudflareAchievements
import com.pelranex.watchmoney.GameStatsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class AchievementCelebrationLambda(
    private val user: CloudflareAchievements?,
    private val contextProvider: GameStatsRepository,
    private val celebrationState: ConfettiState,
    private val celebrationVisible: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (user?.achievementsUnlocked == true) {
            // Without an app context the flag can't be read, so nothing is shown.
            val context = contextProvider.appContext ?: return
            val prefs = context.getSharedPreferences("wm_game_stats", Context.MODE_PRIVATE)
            if (!prefs.getBoolean("achievements_unlock_celebrated", false)) {
                // The flag is written before the overlay appears, so a later run that reads it
                // skips the celebration.
                contextProvider.appContext?.getSharedPreferences("wm_game_stats", Context.MODE_PRIVATE)
                    ?.edit()
                    ?.putBoolean("achievements_unlock_celebrated", true)
                    ?.apply()
                celebrationVisible.value = true
                celebrationState.startTime.value = System.currentTimeMillis()
                celebrationState.visible.value = true
                delay(6_000)
                // Only the overlay flag is cleared here; the confetti's own visible state is left
                // as it is.
                celebrationVisible.value = false
            }
        }
    }
}
