/*
 * Runs one of four dismiss behaviours with no arguments. Type 2 stores the game_id string in the
 * shared visible state. Types 0, 1 and any other value write a boolean flag to shared preferences
 * and set that state to false.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import com.pelranex.watchmoney.R
import language.AppLanguages

// The action type picks which of the merged dismiss actions runs.
class OnboardingDismissAction(
    private val context: Context,
    private val visibleState: MutableState<Any?>,
    private val actionType: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (actionType) {
            0 -> {
                visibleState.value = false
                // Mode 0 is MODE_PRIVATE. apply queues the write asynchronously, so the flag may
                // not be on disk yet when invoke returns.
                context.getSharedPreferences("watchmoney", 0).edit()
                    .putBoolean("home_first_access_onboarding_seen", true)
                    .apply()
            }
            1 -> {
                val selectableLanguageCodes = AppLanguages.SUPPORTED_LANGUAGES
                context.getSharedPreferences("watchmoney_prefs", 0).edit()
                    .putBoolean("watchmoney_language_selected", true)
                    .apply()
                visibleState.value = false
            }
            2 -> {
                val gameId = context.getString(R.string.game_id)
                // visibleState is typed Any? so it can hold this string as well as the false the
                // other types store.
                visibleState.value = gameId
            }
            else -> {
                context.getSharedPreferences("watchmoney", 0).edit()
                    .putBoolean("onboarding_done", true)
                    .apply()
                visibleState.value = false
            }
        }
    }
}
