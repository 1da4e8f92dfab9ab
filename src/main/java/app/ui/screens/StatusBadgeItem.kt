/*
 * Shows a status message in a full-width rounded box. One success-or-error decision, taken from
 * the message text, sets the fill, border and text colors. Each of the three picks the same
 * palette at rising opacity: faint fill, stronger border, solid text.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import ui.color.AppColors
import ui.color.AppDimens2
import ui.color.AppShapes

/**
 * A message counts as a success unless one of the two checks below matches it. An empty message
 * therefore shows in the success color.
 */
@Composable
fun StatusBadgeItem(
    message: String,
) {
        // messages mentioning an error or login are shown in the error color
        val isSuccess =
            !message.contains("erro", true) &&
                !message.contains("login", true)
        // Both checks ignore case and match substrings, so "ERROR 500" and "Login failed" take the
        // error colors while "Saved" stays in the success colors.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(AppShapes.cornerRadius))
                    .background(
                        color =
                            if (isSuccess) {
                                // A 10% alpha tint of the chosen color forms the fill, so the box
                                // reads as a light wash behind the text.
                                AppColors.success.copy(
                                    alpha = 0.1f,
                                )
                            } else {
                                AppColors.error.copy(
                                    alpha = 0.1f,
                                )
                            },
                    ).border(
                        width = Dp(1f),
                        color =
                            if (isSuccess) {
                                // The 1 dp border uses the same hue at 30% alpha and the same
                                // corner radius as the clip.
                                AppColors.success.copy(
                                    alpha = 0.3f,
                                )
                            } else {
                                AppColors.error.copy(
                                    alpha = 0.3f,
                                )
                            },
                        shape = RoundedCornerShape(AppShapes.cornerRadius),
                    ).padding(AppDimens2.padding),
            contentAlignment = Alignment.TopStart,
        ) {
            // The text fills the box width, so TextAlign.Center centers it horizontally even
            // though the box aligns its content to the top start.
            Text(
                text = message,
                modifier = Modifier.fillMaxWidth(),
                color =
                    if (isSuccess) {
                        AppColors.success
                    } else {
                        AppColors.error
                    },
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
