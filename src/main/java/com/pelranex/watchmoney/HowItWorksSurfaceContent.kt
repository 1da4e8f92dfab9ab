/*
 * Shows the how-it-works screen inside a Material 3 surface that fills the whole space and uses
 * the theme's background color.
 */
package com.pelranex.watchmoney

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object HowItWorksSurfaceContent {
    @Composable
    fun Content() {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background
        ) {
            HowItWorksScreen()
        }
    }
}
