/*
 * Lays out the lower part of the login screen: an optional error box above the Google sign-in
 * button, both centred in a full-width column. The loading flag and the click callback are passed
 * straight to GoogleSignInButton.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.color.AppColors
import ui.color.AppDimens
import ui.color.AppShapes

@Composable
internal fun AnimatedVisibilityScope.LoginMessageContent(
    message: String?,
    isGoogleLoading: Boolean,
    onGoogleLogin: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppDimens.spacingLg),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null or empty message leaves out the whole box, so only the button is shown.
        if (!message.isNullOrEmpty()) {
            // One shape is used for both clip and border, so the background and the outline follow
            // the same rounded corners.
            val infoShape = RoundedCornerShape(AppShapes.medium)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(infoShape)
                    .background(AppColors.error.copy(alpha = 0.1f))
                    .border(width = 1.dp, color = AppColors.error.copy(alpha = 0.35f), shape = infoShape)
                    .padding(horizontal = AppDimens.spacingLg, vertical = AppDimens.spacingLg),
                contentAlignment = Alignment.TopStart
            ) {
                // The text fills the box width, so TextAlign.Center centres it even though the box
                // aligns its content to the top start.
                Text(
                    text = message,
                    color = AppColors.error,
                    fontSize = 13.sp,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center
                )
            }
        }

        GoogleSignInButton(
            isLoading = isGoogleLoading,
            onClick = onGoogleLogin
        )
    }
}
