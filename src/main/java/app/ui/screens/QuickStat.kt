/*
 * Holds one quick statistic for display: an emoji, a label, the value text and its color.
 */
package app.ui.screens

import androidx.compose.ui.graphics.Color

data class QuickStat(val emoji: String, val label: String, val value: String, val valueColor: Color)
