/*
 * Holds one entry's emoji, title, subtitle, accent and dark background colors, and click callback.
 */
package app.ui.screens

import androidx.compose.ui.graphics.Color

data class ExploreItem(
    val emoji: String,
    val title: String,
    val subtitle: String,
    val accent: Color,
    val bgDark: Color,
    val onClick: () -> Unit
)
