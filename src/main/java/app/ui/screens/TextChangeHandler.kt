/*
 * Implements the function type (String) -> Unit so an instance can be passed directly as a
 * text-change callback. Each call stores the new text in textState unless readOnly is true.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState

class TextChangeHandler(
    private val readOnly: Boolean,
    private val textState: MutableState<String>,
    private val kind: Int
) : (String) -> Unit {
    override fun invoke(newValue: String) {
        when (kind) {
            0 -> { if (!readOnly) textState.value = newValue }
            else -> { if (!readOnly) textState.value = newValue }
        }
    }
}
