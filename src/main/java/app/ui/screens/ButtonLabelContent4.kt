/*
 * Draws a button label from a string resource with a literal numeric id, in a fixed opaque color
 * at 15 sp semibold. As a RowScope extension, it fills a button's row content.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
public fun RowScope.ButtonLabelContent4() {
    Text(
        text = stringResource(
            id = 0x7f10006b,
        ),
        color = Color(
            0xFFFF6B1A,
        ),
        fontSize = 15.sp,
        fontWeight = FontWeight.SemiBold,
    )
}
