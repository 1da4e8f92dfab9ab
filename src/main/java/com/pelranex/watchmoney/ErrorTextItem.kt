/*
 * Renders the state's message as error-colored text; a null value throws at the !! read, so
 * compose it only when set.
 */
package com.pelranex.watchmoney

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
fun LazyItemScope.ErrorTextItem(
    message: State<String?>
) {
    Text(
        text = message.value!!,
        color = MaterialTheme.colorScheme.error
    )
}
