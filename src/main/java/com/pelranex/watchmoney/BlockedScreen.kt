/*
 * Draws the suspended-account notice as a vertical stack inside a caller's Column: a gold-ringed
 * round block icon, a headline, an explanation and a sign-out button. The composable keeps no
 * state, and the button's click goes straight to onSignOut.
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.material3.Icon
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
fun ColumnScope.BlockedScreenContent(onSignOut: () -> Unit) {
    // Clipping to CircleShape comes before background, so the fill stays round. The border is
    // drawn last at 45% alpha, so the ring sits on top of the fill.
    Box(
        modifier = Modifier
            .size(76.dp)
            .clip(CircleShape)
            .background(surfaceDark)
            .border(1.dp, highlightGold.copy(alpha = 0.45f), CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // contentDescription is null, so screen readers skip the icon and rely on the headline
        // below.
        Icon(
            imageVector = Icons.Filled.Block,
            contentDescription = null,
            modifier = Modifier.size(38.dp),
            tint = highlightGold
        )
    }
    // Spacers of 18, 10 and 24 dp separate the icon, headline, message and button in order,
    // because a Column adds no gaps of its own.
    Spacer(Modifier.height(18.dp))
    Text(
        text = "Conta suspensa",
        color = accentYellow,
        fontSize = 26.sp,
        fontWeight = FontWeight.Black,
        textAlign = TextAlign.Center
    )
    Spacer(Modifier.height(10.dp))
    Text(
        text = "Sua conta foi suspensa. Entre em contato com o suporte para mais informações.",
        color = accentPurple,
        fontSize = 16.sp,
        textAlign = TextAlign.Center
    )
    Spacer(Modifier.height(24.dp))
    SecondaryActionButton(text = "Sair da conta", onClick = onSignOut)
}
