/*
 * Compose header for a section of a lazy list: a bold 20sp title followed by 16dp of vertical
 * space.
 */
package com.pelranex.watchmoney

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object GeneralNoticesHeaderItem {
    @Composable
    fun LazyItemScope.Content() {
        Text("Avisos gerais", fontSize = 20.sp, fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.height(16.dp))
    }
}
