/*
 * Writes a callback's input into two states, chosen by selector. Selector 0 accepts text and
 * clears the second state, and any other value moves the current screen into the second state
 * before storing the new one.
 */
package app.ui.profile

import androidx.compose.runtime.MutableState
import com.pelranex.watchmoney.NavItem

class InputResetSetter(
    private val textState: MutableState<Any?>,
    private val screenState: MutableState<Any?>,
    private val selector: Int,
) : ComposeFunction1 {
    override fun invoke(input: Any?): Any {
        when (selector) {
            0 -> {
                // Input longer than 24 characters is ignored.
                val value = input as String
                // Text of exactly 24 characters is still accepted.
                if (value.length <= 24) {
                    textState.value = value
                    screenState.value = null
                }
            }

            else -> {
                // Keeps the previous screen before switching to the new one.
                val value = input as NavItem
                val currentScreen = textState.value as NavItem?
                screenState.value = currentScreen
                textState.value = value
            }
        }

        return Unit
    }
}
