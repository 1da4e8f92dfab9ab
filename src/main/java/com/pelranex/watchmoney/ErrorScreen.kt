/*
 * Draws an error message centered in the theme's error color, then a primary retry button and a
 * secondary exit button, inside the caller's Column.
 */
package com.pelranex.watchmoney

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ui.components.PrimaryActionButton
import ui.components.SecondaryActionButton

@Composable
fun ColumnScope.ErrorScreenContent(
    message: String,
    onRetry: () -> Unit,
    onExit: () -> Unit,
) {
    Text(message,
        color = MaterialTheme.colorScheme.error,
        textAlign = TextAlign.Center)
    Spacer(Modifier.height(16.dp))
    // Retry sits first and gets the primary style; exit comes after it as the secondary action,
    // each wired straight to its callback.
    PrimaryActionButton(onClick = onRetry, text = "Tentar Novamente")
    Spacer(Modifier.height(12.dp))
    SecondaryActionButton(text = "Sair", onClick = onExit)
}
