/*
 * Shows a "feature unavailable" block inside the caller's Column: a circular lock badge, then a
 * bold title, a subtitle and a back button, with fixed spacing between them. The caller supplies
 * the text and the back action. Nothing here decides whether the feature is off.
 */
package com.pelranex.watchmoney

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.components.SecondaryActionButton

@Composable
fun ColumnScope.FeatureDisabledContent(
    title: String,
    subtitle: String,
    onBack: () -> Unit,
) {
    // The 72dp circle is clipped before the background and border are applied, so the fill and the
    // faint gold outline both follow the circle.
    Box(
        modifier = Modifier
            .size(72.dp)
            .clip(CircleShape)
            .background(surfaceDark)
            .border(1.dp, highlightGold.copy(alpha = 0.35f), CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // A null contentDescription marks the lock as decorative, so accessibility services skip
        // it and the title carries the meaning.
        androidx.compose.material3.Icon(
            imageVector = androidx.compose.material.icons.Icons.Default.Lock,
            contentDescription = null,
            modifier = Modifier.size(36.dp),
            tint = highlightGold,
        )
    }
    Spacer(Modifier.height(20.dp))
    Text(
        text = title,
        color = accentYellow,
        fontWeight = FontWeight.Bold,
        fontSize = 18.sp,
        textAlign = TextAlign.Center,
    )
    Spacer(Modifier.height(10.dp))
    // The 20sp line height on the 14sp subtitle keeps wrapped text readable when the message runs
    // to several centered lines.
    Text(
        text = subtitle,
        color = accentPurple,
        fontSize = 14.sp,
        textAlign = TextAlign.Center,
        lineHeight = 20.sp,
    )
    Spacer(Modifier.height(24.dp))
    // This button only calls onBack; where the user goes next is up to the caller.
    SecondaryActionButton(text = "Voltar", onClick = onBack)
}
