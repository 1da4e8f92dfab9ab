/*
 * Draws a text block, placing a bold 18sp title in the primary color above a 14sp description in
 * the onSurface color. An 8dp spacer separates the two texts, and the whole column sits inside
 * 16dp padding, stacked from the top and aligned to the start.
 */
package com.pelranex.watchmoney

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun HowItWorksCardContent(title: String, description: String) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The colors come from MaterialTheme, so they follow the active color scheme, while the
        // font sizes stay fixed in sp.
        Text(text = title, color = MaterialTheme.colorScheme.primary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.height(8.dp))
        Text(text = description, color = MaterialTheme.colorScheme.onSurface, fontSize = 14.sp)
    }
}
