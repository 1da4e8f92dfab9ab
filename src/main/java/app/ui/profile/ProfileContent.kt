/*
 * Shows a single-line name field with an optional message beneath it in the subtitle colour. Edits
 * go through InputResetSetter with selector 0, so input longer than 24 characters is dropped and
 * an accepted edit clears the message.
 */
package app.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ProfileContent(
    inputState: MutableState<Any?>,
    messageState: MutableState<Any?>,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // inputState must hold a non-null String.
        val value = inputState.value as String
        OutlinedTextField(
            value = value,
            onValueChange = remember(inputState) { InputResetSetter(inputState, messageState, 0) }::invoke,
            label = { Text("Seu nome") },
            singleLine = true,
        )

        val currentMessage = messageState.value as String?
        if (currentMessage != null) {
            Text(
                text = currentMessage,
                color = AppTheme.colorSubtitle,
                fontSize = 12.sp,
                fontFamily = AppTheme.manropeFamily,
            )
        }
    }
}
