/*
 * Bundles several unrelated click actions into one no-argument callback. Each constructor fills a
 * kind code and four untyped slots, and invoke switches on that code, casting the slots back to
 * the types its branch expects. Compose state is written directly, so UI reading those
 * MutableState objects updates on its next recomposition. Longer work is handed off: kind 5 and
 * the fallback branch launch coroutine blocks, and kind 1 may recreate the activity. A slot
 * holding the wrong type fails with a ClassCastException only when the action runs, not when it is
 * built.
 */
package app.ui.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import language.AppLanguages
import app.ui.profile.model.ProfileState
import app.ui.screens.LoadMessageCoroutine
import app.ui.screens.MemoryGameScreenUi
import com.pelranex.watchmoney.CloudflareWithdrawal
import com.pelranex.watchmoney.GameStatsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click handler shared by several screens: [kind] picks the action and the
 * four slots hold the values that action works on.
 */
@Suppress("UNCHECKED_CAST")
class ProfileActions : () -> Unit {
    /**
     * Selects the branch in invoke. Values 0 to 6 have their own branch, and every other value,
     * including the 7 set by the withdrawal constructor, goes to the else branch.
     */
    val kind: Int
    /**
     * The four slots have no fixed meaning. What each one holds depends on kind and on the
     * constructor used, since the generic constructors map their arguments to slots in different
     * orders.
     */
    val primary: Any?
    val secondary: Any?
    val tertiary: Any?
    val source: Any?

    constructor(
        primary: MutableState<String>,
        secondary: MutableState<String>,
        tertiary: MutableState<String>,
        source: MutableState<String>
    ) {
        // Kind 3 resets all four text states to empty strings.
        kind = 3
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.source = source
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                // Start editing: copy the current name, clear the error and show the dialog
                (primary as MutableState<String>).value = (source as ProfileState).name
                (secondary as MutableState<String?>).value = null
                (tertiary as MutableState<Boolean>).value = true
            }
            // Language pick: source is a Context, primary holds the chosen code, secondary the
            // code in use and tertiary a callback. The selected flag is stored on every confirm,
            // even when the code is unchanged.
            1 -> {
                val context = source as Context
                context.getSharedPreferences("watchmoney_prefs", 0).edit()
                    .putBoolean("watchmoney_language_selected", true).apply()
                val selectedCode = primary as MutableState<String>
                // Only a changed code is normalized, saved and applied through recreate. Choosing
                // the current code skips the write and runs the tertiary callback. If the Context
                // is not an Activity, the code is saved but nothing is recreated here.
                if (selectedCode.value != secondary as String?) {
                    context.getSharedPreferences("watchmoney_prefs", 0).edit()
                        .putString("watchmoney_language_code", AppLanguages.normalize(selectedCode.value)).apply()
                    // Recreate so the new locale is applied
                    (context as? Activity)?.recreate()
                } else {
                    (tertiary as () -> Unit).invoke()
                }
            }
            // Rewarded ad closed without a reward: primary is cleared through
            // MemoryGameScreenUi.setFlag, secondary is set to false and tertiary receives a string
            // resolved from the Context in source.
            2 -> {
                Log.w("MEMORY_AD_FLOW", "next phase rewarded closed without reward")
                MemoryGameScreenUi.setFlag(primary as MutableState<Boolean>, false)
                (secondary as MutableState<Boolean>).value = false
                (tertiary as MutableState<String>).value = (source as Context).getString(2131755182)
            }
            3 -> {
                (primary as MutableState<String>).value = ""
                (secondary as MutableState<String>).value = ""
                (tertiary as MutableState<String>).value = ""
                (source as MutableState<String>).value = ""
            }
            // Copy action: source is the text, secondary the ClipboardManager, and tertiary the
            // message placed in primary after copying. Blank or whitespace-only text is neither
            // copied nor acknowledged.
            4 -> {
                val text = source as String
                if (!text.isBlank()) {
                    (secondary as ClipboardManager).setText(AnnotatedString(text))
                    (primary as MutableState<String>).value = tertiary as String
                }
            }
            5 -> {
                val input = primary as MutableState<String>
                // Whitespace is trimmed before the check and before the key is passed on, so "
                // abc " is looked up as "abc"; an all-space entry launches nothing.
                val trimmedKey = input.value.trim()
                if (!trimmedKey.isBlank()) {
                    (source as CoroutineScope).launch(
                        block = LoadMessageCoroutine(
                            tertiary as GameStatsRepository,
                            trimmedKey,
                            secondary as MutableState<*>,
                            input,
                            null
                        )
                    )
                }
            }
            // Share action: the chooser opens only when the string in source is not blank. The
            // text sent is tertiary, the chooser title is secondary, and primary must be a
            // Context.
            6 -> {
                if (!(source as String).isBlank()) {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_TEXT, tertiary as String)
                    (primary as Context).startActivity(Intent.createChooser(intent, secondary as String))
                }
            }
            else -> {
                // Amounts may be typed with a decimal comma
                val amount = (primary as MutableState<String>).value.replace(',', '.').toDoubleOrNull() ?: 0.0
                val fullName = (secondary as MutableState<String>).value
                val repository = source as GameStatsRepository
                val pixKeyType = tertiary as String
                // The block runs on the repository's own scope, not a caller's scope. It receives
                // the parsed amount even after the fallback, e.g. "12,50" gives 12.5 while "abc"
                // gives 0.0.
                repository.scope.launch(
                    block = CloudflareWithdrawal(repository, fullName, pixKeyType, amount, null)
                )
            }
        }
    }

    /**
     * Withdrawal form: the repository goes to source and the key type to tertiary, matching the
     * casts in the else branch.
     */
    constructor(
        repository: GameStatsRepository,
        pixKeyType: String,
        amountInput: MutableState<String>,
        fullNameInput: MutableState<String>
    ) {
        kind = 7
        source = repository
        tertiary = pixKeyType
        primary = amountInput
        secondary = fullNameInput
    }

    /**
     * Message lookup: the scope, key input, repository and message state land in the slots that
     * branch 5 casts them from.
     */
    constructor(
        scope: CoroutineScope,
        keyInput: MutableState<String>,
        repository: GameStatsRepository,
        messageState: MutableState<*>
    ) {
        kind = 5
        source = scope
        primary = keyInput
        tertiary = repository
        secondary = messageState
    }

    /**
     * Generic form that always puts the state in primary and the first three arguments in source,
     * secondary and tertiary. Kind 0, for example, reads a ProfileState from source, the error
     * state from secondary and the dialog flag from tertiary.
     */
    constructor(first: Any?, second: Any?, third: Any?, state: MutableState<*>, kind: Int) {
        this.kind = kind
        source = first
        secondary = second
        tertiary = third
        primary = state
    }

    /**
     * Unlike the previous form, the second argument lands in primary and the third in secondary,
     * so callers must match the slot layout of the kind they pass.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        source = first
        primary = second
        secondary = third
        tertiary = fourth
    }
}
