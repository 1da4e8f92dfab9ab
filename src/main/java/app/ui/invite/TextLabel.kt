/*
 * Renders a fixed string as full-width gray Manrope text at 14sp with a 20sp line height, shaped
 * as a two-argument function so it fits where composable content is expected.
 */
package app.ui.invite

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

class TextLabel(val text: String) : Function2<Composer?, Int, Unit> {
    // Composable body, run through its compiled (Composer, changed) form
    private val content: @Composable () -> Unit = {
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = gray,
            fontSize = 14.sp,
            lineHeight = 20.sp,
            fontFamily = manropeFontFamily
        )
    }

    /**
     * Forwards the Composer and changed flags to the composable body unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer?, changed: Int) {
        (content as Function2<Composer?, Int, Unit>).invoke(composer, changed)
    }
}
