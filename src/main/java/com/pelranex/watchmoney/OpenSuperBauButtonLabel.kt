/*
 * Supplies the bold 20 sp text shown inside the button that opens the Super Baú, typed as RowScope
 * content.
 */
package com.pelranex.watchmoney

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal val OpenSuperBauButtonLabel: @Composable RowScope.() -> Unit = {
    androidx.compose.material3.Text(
        "Abrir Super Baú",
        fontSize = 20.sp,
        fontWeight = androidx.compose.ui.text.font.FontWeight.Companion.Bold
    )
}
