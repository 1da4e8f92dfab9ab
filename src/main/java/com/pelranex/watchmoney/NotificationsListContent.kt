package com.pelranex.watchmoney

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Header and notice list. The inputs are State holders rather than values, so the list builder
 * reads their current values.
 */
class NotificationsListContent(
    private val notifications: State<List<CloudflareNotificationItem>>,
    private val isLoading: State<Boolean>,
    private val errorMessage: State<String?>,
    private val hasMore: State<Boolean>,
    private val listState: State<LazyListState?>,
    private val selectedItem: State<CloudflareNotificationItem?>
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        Text(
            text = "Avisos",
            fontSize = 30.sp,
            fontWeight = FontWeight.Bold,
        )

        Text(
            text = "Acompanhe atualizações importantes da sua conta",
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(24.dp))

        // The item builder is remembered with the State objects as keys, not their values, so it
        // is rebuilt only when a different State instance is passed in. Value changes reach the
        // list through the States it already holds.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            content = remember(notifications, isLoading, errorMessage, hasMore, listState, selectedItem) {
                NotificationsListItems(notifications, isLoading, errorMessage, hasMore, listState, selectedItem)
            },
        )
    }
}
