/*
 * Builds the body of a community dialog as one centered column on a dark blue background, with 24
 * dp padding and 16 dp gaps between children. It shows a title, a description and two link buttons
 * whose click handlers are ContextClickAction objects built from the given context. Last comes a
 * close button that calls the onClick callback supplied by the caller.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.modifiers.a_2
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.ui.profile.AppTheme

/** Содержимое диалога сообщества: заголовок, описание, кнопки-ссылки и кнопка закрытия. */
class CommunityDialogContent(val context: Context, val onClick: Function0<Unit>) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = a_2.m(Modifier.fillMaxWidth(), 20)
                .background(AppTheme.colorBlueDark)
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.support_community_title),
                color = AppTheme.colorWhite,
                fontSize = 18.sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = AppTheme.manropeFamily,
                textAlign = TextAlign.Center,
            )
            Text(
                text = stringResource(R.string.support_community_body),
                color = AppTheme.colorGrayLight,
                fontSize = 14.sp,
                fontFamily = AppTheme.manropeFamily,
                textAlign = TextAlign.Center,
            )

            // Each handler is remembered with context as the key, so the same action object
            // survives recompositions and is rebuilt only when a different context is passed. The
            // two buttons differ only in the number passed along with the context.
            CommunityButton(
                imageRes = R.drawable.ic_telegram,
                label = stringResource(R.string.support_community_tg),
                onClick = remember(context) { ContextClickAction(this, context, 2) },
            )
            CommunityButton(
                imageRes = R.drawable.ic_tiktok,
                label = stringResource(R.string.support_community_tiktok),
                onClick = remember(context) { ContextClickAction(this, context, 3) },
            )

            // Closing is left entirely to the caller: this button only forwards to onClick and
            // holds no dialog state itself.
            TextButton(onClick = onClick) { Text(stringResource(R.string.support_community_close)) }
        }
    }
}
