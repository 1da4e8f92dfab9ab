/*
 * Renders one notice in a full-width card with 8 dp rounded corners, a bold "Aviso" heading above
 * the message text.
 */
package com.pelranex.watchmoney

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A general notice: the config's global message, in a card. */
@Composable
fun GlobalNotificationContent(message: String) {
    Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(8.dp)) {
        // Padding sits on the inner column so both texts are inset from the card edge; the message
        // is shown as given, with no check for empty text.
        Column(modifier = Modifier.padding(16.dp)) {
            Text("Aviso", fontSize = 15.sp, fontWeight = FontWeight.Bold)
            Text(message, fontSize = 14.sp)
        }
    }
}
