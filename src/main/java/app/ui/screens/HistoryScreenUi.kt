/*
 * Renders a history screen with three parts: a summary card, a row of filter chips, and a list of
 * at most 50 timeline entries built from a list of history items. HistoryScreen holds the selected
 * filter as its only mutable state. It derives the totals and the filtered list with remember,
 * keyed on the input and that state, then passes the totals to HistoryHeaderCard and each filtered
 * item to HistoryTimelineItem. Each entry picks an icon and tint from keywords in its type and
 * shows its age through formatRelativeTime.
 */
package app.ui.screens

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Paid
import androidx.compose.material.icons.filled.Redeem
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.WorkspacePremium
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelranex.watchmoney.CloudflareHistoryItem
import ui.color.AppColors
import ui.color.AppDimens
import ui.color.AppDimens2
import ui.components2.WMCard as card
import ui.components2.WMChip
import ui.components2.WMEmptyState
import java.text.NumberFormat
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

@Composable
fun HistoryHeaderCard(
    activityCount: Int,
    points: Long,
    withdrawals: Int,
) {
    // The formatter follows the device's default locale and is rebuilt on every recomposition of
    // this card.
    val numberFormat = NumberFormat.getNumberInstance(Locale.getDefault())
    card {
        // Content() is resolved against the HistoryHeaderContent instance built from the three
        // totals and the formatter.
        with(HistoryHeaderContent(
            numberFormat = numberFormat,
            activityCount = activityCount,
            points = points,
            withdrawals = withdrawals,
        )) { Content() }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun HistoryScreen(history: List<CloudflareHistoryItem>) {
    // Chip labels double as state values. The when below compares against these exact strings, so
    // a renamed label with no matching branch falls to else and shows everything.
    var filter by remember { mutableStateOf("Todos") }
    val filterOptions = listOf("Todos", "Ganhos", "Saques", "Bônus")

    // Recomputed only when history or filter changes. Changing the chip leaves the totals below
    // untouched, because they are keyed on history alone.
    val filtered =
            remember(history, filter) {
                // Matching is a substring search over type, title and description, joined with
                // spaces and lowercased. A null description adds nothing. Only the first 50
                // matches are kept.
                history
                        .filter { item ->
                            val searchable =
                                    buildString {
                                                append(item.type)
                                                append(" ")
                                                append(item.title)
                                                append(" ")
                                                append(item.description.orEmpty())
                                            }
                                            .lowercase(Locale.getDefault())
                            // An item can match several filters. For example, points 5 with type
                            // "earn" passes Ganhos through the points test, and a title "Saque
                            // aprovado" lowercases to a string containing "saque", so it passes
                            // Saques.
                            when (filter) {
                                "Ganhos" ->
                                        (item.points ?: 0) > 0 ||
                                                searchable.contains("reward") ||
                                                searchable.contains("bonus")
                                "Saques" ->
                                        searchable.contains("withdraw") ||
                                                searchable.contains("saque")
                                "Bônus" ->
                                        searchable.contains("bonus") ||
                                                searchable.contains("bônus") ||
                                                searchable.contains("diário")
                                else -> true
                            }
                        }
                        .take(50)
            }

    // Negative and null points count as zero, so deductions never lower the total. For example,
    // 10, -4 and null sum to 10. Summing as Long keeps large totals from overflowing Int.
    val points = remember(history) { history.sumOf { (it.points ?: 0).coerceAtLeast(0).toLong() } }
    val withdrawals =
            remember(history) {
                // This test is case-insensitive and checks only type for "withdraw" and title for
                // "saque". It ignores description, so it can differ from the count shown under the
                // Saques filter.
                history.count {
                    it.type.contains("withdraw", true) || it.title.contains("saque", true)
                }
            }

    // The 128dp bottom padding leaves empty space below the last entry.
    androidx.compose.foundation.lazy.LazyColumn(
            modifier =
                    Modifier.fillMaxSize().background(AppColors.background).padding(horizontal = AppDimens.screenPadding),
            contentPadding = PaddingValues(top = AppDimens2.spacingXl, bottom = 128.dp),
            verticalArrangement = Arrangement.spacedBy(AppDimens.sectionSpacing),
    ) {
        item {
            // activityCount is the size of the full history, not of the filtered list.
            HistoryHeaderCard(
                activityCount = history.size,
                points = points,
                withdrawals = withdrawals,
            )
        }
        item {
            FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(AppDimens2.spacingSm),
                    verticalArrangement = Arrangement.spacedBy(AppDimens2.spacingSm),
            ) {
                // Clicking a chip writes filter, which recomposes the screen and recomputes the
                // filtered list.
                filterOptions.forEach { option ->
                    WMChip(label = option, selected = filter == option, onClick = { filter = option })
                }
            }
        }
        // The empty state appears both when history is empty and when the chosen filter matches
        // nothing.
        if (filtered.isEmpty()) {
            item {
                WMEmptyState(icon = Icons.Filled.History, title = "Nenhuma atividade encontrada", description = "Quando houver atividade real, ela aparece aqui.")
            }
        } else {
            // Rows are addressed by index with no stable key.
            items(filtered.size) { idx ->
                val item = filtered[idx]
                HistoryTimelineItem(item)
            }
        }
    }
}

@Composable
fun HistoryTimelineItem(item: CloudflareHistoryItem) {
    // The first matching branch wins, so a type such as "daily_withdraw" gets the withdrawal icon.
    // Points decide the icon only when no keyword matches.
    val type = item.type.lowercase(Locale.ROOT)
    val pts = item.points ?: 0
    val (icon, tint) =
        when {
            type.contains("withdraw") -> Icons.Filled.Paid to AppColors.negative
            type.contains("daily") -> Icons.Filled.Star to AppColors.highlight
            type.contains("referral") -> Icons.Filled.Redeem to AppColors.positive
            type.contains("achieve") -> Icons.Filled.WorkspacePremium to AppColors.highlight
            pts > 0 -> Icons.Filled.Add to AppColors.positive
            else -> Icons.Filled.History to AppColors.textSecondary
        }
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = AppDimens2.spacingXs),
        horizontalArrangement = Arrangement.spacedBy(AppDimens2.spacingMd),
        verticalAlignment = Alignment.Top,
    ) {
        // The circle uses the same tint at 12% alpha behind a full-tint 18dp icon.
        Box(
            modifier = Modifier.size(38.dp).clip(CircleShape).background(tint.copy(alpha = 0.12f)),
            contentAlignment = Alignment.Center,
        ) { Icon(icon, null, modifier = Modifier.size(18.dp), tint = tint) }
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(AppDimens2.spacingXs),
        ) {
            Text(
                item.title,
                color = AppColors.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // Null or blank descriptions produce no line at all.
            item.description?.takeIf { it.isNotBlank() }?.let {
                Text(
                    it,
                    color = AppColors.textSecondary,
                    fontSize = 12.sp,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    lineHeight = 16.sp,
                )
            }
            Text(formatRelativeTime(item.createdAt), color = AppColors.textMuted, fontSize = 11.sp)
        }
        // A zero value shows no badge. Negative numbers already carry their minus sign, so only
        // positives get "+", as in 30 becoming "+30 pts" and -30 becoming "-30 pts".
        if (pts != 0) {
            Text(
                if (pts > 0) "+$pts pts" else "$pts pts",
                color = if (pts > 0) AppColors.positive else AppColors.negative,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}

// Describes an ISO-8601 instant relative to now; unparsable input falls back to its first 10 characters.
fun formatRelativeTime(timestamp: String?): String {
    if (timestamp.isNullOrBlank()) return ""
    return try {
        val instant = Instant.parse(timestamp)
        val now = Instant.now()
        // The duration runs from the instant to now. A future timestamp gives negative seconds and
        // lands in "agora mesmo".
        val duration = Duration.between(instant, now)
        val seconds = duration.seconds
        when {
            seconds < 60 -> "agora mesmo"
            // Integer division truncates. For example, 90 seconds gives "há 1 min" and 7199
            // seconds gives "há 1 h".
            seconds < 3600 -> "há ${seconds / 60} min"
            seconds < 86400 -> "há ${seconds / 3600} h"
            // 2592000 seconds is 30 days. Anything older is shown as a short pt-BR date in the
            // system time zone.
            seconds < 2592000 -> "há ${seconds / 86400} dias"
            else ->
                DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
                    .withLocale(Locale("pt", "BR"))
                    .withZone(ZoneId.systemDefault())
                    .format(instant)
        }
    } catch (e: Exception) {
        // Any exception lands here, including a string that Instant.parse rejects, such as one
        // with no time part.
        timestamp.take(10)
    }
}
