/*
 * Builds a dark, centered panel with a title, explanatory text, two community link buttons and a
 * dismiss button. The class keeps a Context and a dismiss callback, and calling the instance as a
 * composable wires both into the buttons. Each link button gets its own remembered
 * OpenGroupLinkAction, built from the column scope, the context and an index (0 or 1). The text
 * button calls the supplied onClick directly.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelranex.watchmoney.R

internal class FirstAccessCommunityDialogContent(
    private val context: Context,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Modifier order matters here. The first padding(20.dp) comes before background, so it
        // leaves an unfilled margin around the dark fill. The later padding(24.dp) then insets the
        // content inside the fill.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp)
                .background(Color(0xFF1C1C1E))
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.first_access_community_title),
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center
            )

            Text(
                text = stringResource(R.string.first_access_community_text),
                color = Color(0xFF9CA3AF),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )

            // Because remember is keyed on context, the action is rebuilt only when a different
            // Context arrives, so ordinary recompositions reuse the same instance.
            FirstAccessCommunityButton(
                iconRes = R.drawable.instagram,
                label = stringResource(R.string.first_access_community_instagram),
                onClick = remember(context) {
                    // Index 0 goes with the Instagram button.
                    OpenGroupLinkAction(this@Column, context, 0)
                }
            )

            FirstAccessCommunityButton(
                iconRes = R.drawable.telegram,
                label = stringResource(R.string.first_access_community_telegram),
                onClick = remember(context) {
                    // Index 1 goes with the Telegram button.
                    OpenGroupLinkAction(this@Column, context, 1)
                }
            )

            // This button is the only place the panel calls the dismiss callback passed to the
            // class.
            TextButton(
                onClick = onClick,
                content = { ButtonLabelContent4() }
            )
        }
    }
}
