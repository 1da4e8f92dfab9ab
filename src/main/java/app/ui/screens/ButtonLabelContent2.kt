/*
 * Draws the functions-menu label as bold white 15sp text, for use inside a button's row content.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.pelranex.watchmoney.R

@Composable
private fun RowScope.ButtonLabelContent2() {
    // The explicit white overrides the surrounding content color.
    Text(
        stringResource(R.string.menu_functions),
        color = Color.White,
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold
    )
}
