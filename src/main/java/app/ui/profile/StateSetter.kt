/*
 * Writes a callback's input into one state, with the selector choosing how. Most selectors cast
 * the input and store it as is. Others trim it, strip spaces, filter it to numeric characters,
 * uppercase it, or flip the current Boolean. Selector 0 and the two toggles ignore the input. Any
 * selector not matched below, including negatives, stores the input as the imported AnimationMode
 * type.
 */
package app.ui.profile

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import app.ui.profile.model.BadgeFilter
import com.pelranex.watchmoney.RewardTier as AnimationMode

class StateSetter(
    private val state: MutableState<Any?>,
    private val selector: Int,
) : ComposeFunction1 {
    override fun invoke(input: Any?): Any {
        when (selector) {
            0 -> {
                state.value = false
            }

            1 -> {
                val message = input as String
                state.value = message
            }

            2 -> {
                val value = input as BadgeFilter
                state.value = value
            }

            3 -> {
                val it = input as String
                state.value = it
            }

            4 -> {
                val input = input as Int
                state.value = input
            }

            5 -> {
                val value = input as String
                state.value = value
            }

            6 -> {
                // Beyond trimming the ends, this removes every space and newline inside the text,
                // so " 12 34" plus a newline becomes "1234". Inner tabs remain.
                val value = (input as String).trim().replace("\n", "").replace(" ", "")
                state.value = value
            }

            7 -> {
                // Only digits, commas and dots survive, so "a1b,2.3" becomes "1,2.3". isDigit also
                // accepts non-ASCII Unicode digits.
                val value = (input as String).filter { char ->
                    char.isDigit() || char == ',' || char == '.'
                }
                state.value = value
            }

            8 -> {
                val value = input as Boolean
                state.value = value
            }

            9 -> {
                // The current value must be a non-null Boolean, and the input is not read.
                state.value = !(state.value as Boolean)
            }

            10 -> {
                val input = input as IntSize
                state.value = input
            }

            11 -> {
                val message = input as String
                state.value = message
            }

            12 -> {
                val value = input as String
                state.value = value
            }

            13 -> {
                val b = input as Boolean
                state.value = b
            }

            14 -> {
                val raw = input as String
                // Only the ends are trimmed here, and inner spaces stay.
                state.value = raw.trim()
            }

            15 -> {
                val raw = input as String
                state.value = raw.trim()
            }

            16 -> {
                val raw = input as String
                state.value = raw.trim()
            }

            17 -> {
                val raw = input as String
                // Kotlin's uppercase() uses the invariant root locale, so the result does not
                // change with the device language.
                state.value = raw.uppercase()
            }

            18 -> {
                val it = input as String
                state.value = it
            }

            19 -> {
                val raw = input as String
                state.value = raw.filter { it.isDigit() || it == ',' || it == '.' }
            }

            20 -> {
                state.value = !(state.value as Boolean)
            }

            else -> {
                val target = input as AnimationMode
                state.value = target
            }
        }

        return Unit
    }
}
