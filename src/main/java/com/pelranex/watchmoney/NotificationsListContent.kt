/*
 * Builds the notices screen in Compose. The class puts a title, a subtitle, an unread count and a
 * refresh spinner into the caller's column, then adds a lazy list whose item builder comes from
 * the private function below. Every input is a State holder shared with the caller, and the
 * builder reads .value itself rather than capturing values. The remember keys are the holders
 * themselves, so the same builder is kept while the same holders are passed in.
 */
package com.pelranex.watchmoney

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.screens.EmptyInboxCard

/**
 * Header and notice list. The inputs are State holders rather than values, so the list builder
 * reads their current values. The user's notices are their history entries; the general ones are
 * the config's global message.
 */
class NotificationsListContent(
    private val notifications: State<List<CloudflareHistoryItem>>,
    private val isLoading: State<Boolean>,
    private val errorMessage: State<String?>,
    private val refreshing: State<Boolean>,
    private val unreadCount: State<Int>,
    private val globalNotifications: State<List<String>>
) {
    /**
     * The scope parameter is not used; the texts and spinner are emitted straight into the
     * surrounding Column.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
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

        // A count of zero or less shows no label; 3 shows "3 novos".
        if (unreadCount.value > 0) {
            Text(text = "${unreadCount.value} novos", fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        }
        // Shown apart from the list and not passed to the builder, so a refresh can show this
        // spinner while existing notices stay listed.
        if (refreshing.value) {
            CircularProgressIndicator(modifier = Modifier.padding(8.dp))
        }

        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
            content = remember(notifications, isLoading, errorMessage, globalNotifications) {
                notificationsListItems(notifications, isLoading, errorMessage, globalNotifications)
            },
        )
    }
}

/** General notices first, then the user's: a spinner while loading, the error, or the empty card. */
private fun notificationsListItems(
    notifications: State<List<CloudflareHistoryItem>>,
    isLoading: State<Boolean>,
    errorMessage: State<String?>,
    globalNotifications: State<List<String>>
): LazyListScope.() -> Unit = {
    if (globalNotifications.value.isNotEmpty()) {
        // A single header item comes before the general messages, and only when there is at least
        // one.
        item { GeneralNoticesHeaderItem.run { Content() } }
        items(globalNotifications.value) { message ->
            GlobalNotificationContent(message)
            // The spacer follows every message, the last one included.
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
    item(content = NoticesHeaderComposable)
    val error = errorMessage.value
    when {
        // The spinner shows only while loading with nothing loaded yet; loading with items already
        // present skips this branch and shows the items, unless an error is set.
        isLoading.value && notifications.value.isEmpty() -> item { CircularProgressIndicator() }
        // The error is checked before the items, so a non-null message replaces the whole user
        // list even when items exist.
        error != null -> item { Text(error, fontSize = 14.sp) }
        // Reached only when not loading, with no error and no items.
        notifications.value.isEmpty() -> item { Column(Modifier.fillMaxWidth()) { EmptyInboxCard() } }
        else -> items(notifications.value) { notice ->
            NotificationItem(notice)
            // The spacer follows every notice, the last one included.
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}
