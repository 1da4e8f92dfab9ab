/*
 * Draws the daily bonus screen from the repository's state flows, turning week progress into day
 * badges for dailyBonusScreen. When the screen first enters composition it starts a load, and each
 * change of the feedback message calls clearDailyBonusFeedback. Badges come from the per-day
 * progress list when it is non-empty; otherwise seven badges are built from dayInWeek and
 * claimedToday. A dimmed spinner overlay covers the content only while loading with no data yet.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.profile.AppTheme
import app.ui.DayState
import app.ui.DayStatus
import app.ui.dailyBonusScreen
import com.pelranex.watchmoney.CloudflareDailyBonusDay
import com.pelranex.watchmoney.GameStatsRepository
import com.pelranex.watchmoney.R
import java.util.Locale

@Composable
fun DailyBonusScreen(userRepository: GameStatsRepository, onBack: () -> Unit) {
    val data by userRepository.dailyBonus.collectAsState()
    val loading by userRepository.isLoadingDailyBonus.collectAsState()
    val claiming by userRepository.isClaimingDailyBonus.collectAsState()
    val fallbackMessage by userRepository.dailyBonusMessage.collectAsState()
    // Shown feedback wins over fallbackMessage; the fallback appears only while feedback is null.
    val message by userRepository.dailyBonusFeedback.collectAsState()

    // Keyed on Unit, so the load starts once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        userRepository.loadDailyBonus()
    }

    // Runs for the initial message value and again whenever it changes.
    LaunchedEffect(message) {
        userRepository.clearDailyBonusFeedback()
    }
    val weekProgress = data?.weekProgress.orEmpty()
    val claimedToday = data?.claimedToday == true
    val dayStates = if (weekProgress.isNotEmpty()) {
        // Entries of other types are dropped, and the list is capped at seven. A blank label falls
        // back to the day number, e.g. day 3 gives "3".
        weekProgress.filterIsInstance<CloudflareDailyBonusDay>().map { day ->
            DayState(
                letter = day.label.ifBlank { day.day.toString() }.take(1).uppercase(Locale.ROOT),
                status = when {
                    // Order matters: claimed beats current, so a claimed current day shows Done.
                    // Day 7 is Special only when it is neither claimed nor current.
                    day.claimed -> DayStatus.Done
                    day.current -> DayStatus.Today
                    day.day == 7 -> DayStatus.Special
                    else -> DayStatus.Future
                }
            )
        }.take(7)
    } else {
        // A missing dayInWeek counts as day 1, and out-of-range values are clamped into 1..7.
        // Example: dayInWeek 3 and not claimed gives days 1–2 Done, 3 Today, 4–6 Future and 7
        // Special.
        val dayNumber = data?.dayInWeek?.toInt()?.coerceIn(1, 7) ?: 1
        listOf("S", "T", "Q", "Q", "S", "S", "D").mapIndexed { index, label ->
            val current = index + 1
            DayState(
                letter = label,
                status = when {
                    current < dayNumber -> DayStatus.Done
                    // Once today is claimed, its badge shows Done instead of Today.
                    current == dayNumber && claimedToday -> DayStatus.Done
                    current == dayNumber -> DayStatus.Today
                    current == 7 -> DayStatus.Special
                    else -> DayStatus.Future
                }
            )
        }
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Missing numbers show as 0. Claiming is enabled only when canClaim is explicitly true.
        dailyBonusScreen(
            streak = data?.currentStreak?.toInt() ?: 0,
            best = data?.bestStreak?.toInt() ?: 0,
            points = data?.todayRewardPoints?.toInt() ?: 0,
            days = dayStates,
            claimed = claimedToday,
            onBack = onBack,
            onClaim = { userRepository.claimDailyBonus() },
            claiming = claiming,
            canClaim = data?.canClaim == true,
            message = message ?: fallbackMessage
        )

        // Later reloads that already have data keep the screen visible without the overlay.
        if (loading && data == null) {
            LoadingOverlay(label = stringResource(R.string.daily_bonus_loading))
        }
    }
}

/**
 * Full-screen black scrim at 36% alpha, with a centred spinner above the label.
 */
@Composable
private fun LoadingOverlay(label: String) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.36f)),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator(color = AppTheme.accentColor)

            Spacer(Modifier.height(12.dp))

            Text(
                text = label,
                color = AppTheme.textColor,
                fontFamily = AppTheme.manropeFontFamily,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(horizontal = 24.dp)
            )
        }
    }
}
