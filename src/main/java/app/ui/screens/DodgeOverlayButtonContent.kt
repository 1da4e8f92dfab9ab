/*
 * Draws the inside of a row-scoped button: an optional small spinner, then a centered count label.
 * Nothing holds state; every visual choice comes from the four parameters.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelranex.watchmoney.BaseScreen
import com.pelranex.watchmoney.R
import com.pelranex.watchmoney.ScreenKind

@Composable
private fun RowScope.DodgeOverlayButtonContent(
    showProgress: Boolean,
    status: BaseScreen,
    count: Int,
    isHighlighted: Boolean,
) {
    // The spinner appears when either the caller asks for progress or the status equals
    // ScreenKind.FIRST, so a true showProgress does not depend on status.
    if (showProgress || status == ScreenKind.FIRST) {
        CircularProgressIndicator(
            modifier = Modifier.size(16.dp),
            color = Color(0xFFFF6B1A),
            strokeWidth = 2.dp
        )
        // The 6dp gap exists only with the spinner, so the label has no leading offset when no
        // spinner is drawn.
        Spacer(Modifier.width(6.dp))
    }

    // The formatted string gets count and the constant 2 as its two arguments; when highlighted,
    // the label uses the same color value as the spinner.
    Text(
        text = stringResource(R.string.memory_history_count, count, 2),
        color = if (isHighlighted) Color(0xFFFF6B1A) else Color(0xFF3A3A4E),
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center
    )
}
