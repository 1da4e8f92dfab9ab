/*
 * Compose text for the onboarding button, reading the shared step state so the label changes as
 * the step advances.
 */
package com.pelranex.watchmoney

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

class OnboardingButtonLabel(
    private val steps: List<Triple<String, String, ImageVector>>,
    private val stepState: MutableState<Int>
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // With three steps lastIndex is 2, so steps 0 and 1 show "Continuar" and step 2 shows
        // "Começar"; an empty list shows "Começar" for any non-negative step.
        Text(
            text = if (stepState.value < steps.lastIndex) "Continuar" else "Começar",
            fontWeight = FontWeight.Black,
            fontSize = 16.sp
        )
    }

}
