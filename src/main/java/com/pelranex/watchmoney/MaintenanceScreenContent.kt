/*
 * Renders the body of the maintenance screen as composable content for a column: a gold-ringed
 * circular icon badge, a fixed title, the given message and a sign-out button, separated by fixed
 * spacers.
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
import androidx.compose.material.icons.filled.Timeline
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

/**
 * Implementing the composable function type lets an instance be passed wherever ColumnScope
 * content is expected, with message and onSignOut held as fields.
 */
class MaintenanceScreenContent(
    private val message: String,
    private val onSignOut: () -> Unit,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Clip comes before background so the dark fill is round, and the border draws a 1 dp
        // circle in the gold color at 45% opacity.
        Box(
            modifier = Modifier
                .size(76.dp)
                .clip(CircleShape)
                .background(surfaceDark)
                .border(1.dp, highlightGold.copy(alpha = 0.45f), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = Icons.Filled.Timeline,
                contentDescription = null,
                modifier = Modifier.size(38.dp),
                tint = highlightGold,
            )
        }
        Spacer(modifier = Modifier.height(18.dp))
        Text(
            text = "Atualização em andamento",
            color = accentYellow,
            fontSize = 26.sp,
            fontWeight = FontWeight.Black,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(10.dp))
        // A blank message, including one made only of whitespace, falls back to the default
        // Portuguese maintenance notice.
        Text(
            text = if (message.isBlank()) {
                "O aplicativo está em manutenção e voltará em breve."
            } else {
                message
            },
            color = accentPurple,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(24.dp))
        // Signing out is the only action this screen offers.
        SecondaryActionButton(text = "Sair da conta", onClick = onSignOut)
    }
}
