/*
 * Draws one history entry as a full-width card with 8 dp corners and 2 dp elevation.
 * NotificationItem supplies the card, and NotificationItemContent fills it. The content is a
 * ColumnScope extension because a Card's content lambda runs in that scope.
 */
package com.pelranex.watchmoney

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Card content of a notification entry: a padded row, centred vertically, with the entry's title
 * and description and its points at the end.
 */
@Composable
internal fun ColumnScope.NotificationItemContent(item: CloudflareHistoryItem) {
        Row(
            modifier = Modifier
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all width the points label does not take, so the
            // points stay pinned to the end.
            Column(modifier = Modifier.weight(1f)) {
                Text(item.title, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                // The description line is left out when it is null, empty or only whitespace.
                item.description?.takeIf { it.isNotBlank() }?.let { Text(it, fontSize = 13.sp) }
            }
            // A null points value draws nothing. A non-negative value gets a plus sign, so 5 shows
            // "+5" and 0 shows "+0", while -3 shows "-3" as is.
            item.points?.let { Text(if (it >= 0) "+$it" else "$it", fontSize = 15.sp, fontWeight = FontWeight.Bold) }
        }
}

@Composable
fun NotificationItem(item: CloudflareHistoryItem) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        NotificationItemContent(item)
    }
}
