/*
 * Holds an icon vector together with the color to tint it with.
 */
package app.ui.screens

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

data class HistoryVisual(val icon: ImageVector, val tint: Color)
