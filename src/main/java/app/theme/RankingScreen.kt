/*
 * Builds the Compose screens for a player ranking, styled entirely from RankingTheme colours and
 * fonts. RankingScreenContent is the entry point. It turns the period string into a RankingPeriod
 * and keeps remembered flags for the info dialog, the unlock banner and the unlock celebration. It
 * then starts its effects and renders either RankingLockedScaffold or a crossfading
 * RankingScaffold list, depending on isUnlocked. The locked layout nests RankingHeader inside
 * RankingPageBlock above a progress card. The smaller composables (empty state, header, info
 * paragraph, page block, unlock banner) hold no remembered state and report clicks only through
 * the callbacks they receive.
 */
package app.theme

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.leaderboard.Player
import app.leaderboard.RankingPeriod
import com.pelranex.watchmoney.R
import kotlinx.coroutines.CoroutineScope

/**
 * Card shown when the ranking has nothing to list. A null message falls back to the ranking_empty
 * string resource, while any non-null message is shown as given. The retry button only forwards to
 * onRetry, so reloading and clearing the message is left to the caller.
 */
@Composable
fun EmptyRankingState(message: String?, onRetry: () -> Unit) {
    val str = message ?: stringResource(R.string.ranking_empty)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(RankingTheme.colorSurface)
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.ranking_empty_title),
            color = RankingTheme.colorHighlight,
            fontSize = 24.sp,
            fontWeight = FontWeight.Black,
            fontFamily = RankingTheme.displayFont,
            textAlign = TextAlign.Center
        )
        Text(
            text = str,
            color = RankingTheme.colorOnSurface,
            fontSize = 13.sp,
            fontFamily = RankingTheme.bodyFont,
            textAlign = TextAlign.Center
        )
        Button(
            onClick = onRetry,
            shape = RoundedCornerShape(10.dp),
            colors = ButtonDefaults.buttonColors(containerColor = RankingTheme.colorButton)
        ) {
            Text(stringResource(R.string.ranking_retry))
        }
    }
}

/**
 * SpaceBetween keeps the label and title column at the start edge and the circular info button at
 * the end, with both centred vertically.
 */
@Composable
fun RankingHeader(label: String, onInfoClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(2.dp), horizontalAlignment = Alignment.Start) {
            // The small label uses 2.2sp letter spacing and sits above the large title taken from
            // the ranking_title resource.
            Text(
                text = label,
                color = RankingTheme.colorAccent,
                fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = RankingTheme.bodyFont,
                letterSpacing = 2.2.sp
            )
            Text(
                text = stringResource(R.string.ranking_title),
                color = RankingTheme.colorHighlight,
                fontSize = 32.sp,
                fontWeight = FontWeight.Black,
                fontFamily = RankingTheme.displayFont
            )
        }
        // Clip comes before background and border, so the 46dp button draws as a circle whose
        // border uses the button colour at 45% alpha.
        IconButton(
            onClick = onInfoClick,
            modifier = Modifier
                .size(46.dp)
                .clip(CircleShape)
                .background(RankingTheme.colorSurface)
                .border(1.dp, RankingTheme.colorButton.copy(alpha = 0.45f), CircleShape)
        ) {
            Icon(
                imageVector = Icons.Filled.Info,
                contentDescription = null,
                tint = RankingTheme.colorButton
            )
        }
    }
}

/**
 * onDismiss is passed both as the dialog's dismiss request and to the content's onClick, so either
 * route closes the dialog through the same caller callback.
 */
@Composable
fun RankingInfoDialog(onDismiss: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        RankingInfoDialogContent(onClick = onDismiss)()
    }
}

/**
 * Body text for the info content, at 14sp with a 20sp line height so that multi-line paragraphs
 * keep even spacing.
 */
@Composable
fun RankingInfoParagraph(text: String) {
    Text(
        text = text,
        color = RankingTheme.colorAccent,
        fontSize = 14.sp,
        fontFamily = RankingTheme.bodyFont,
        lineHeight = 20.sp
    )
}

/**
 * Full-screen layout for users who have not unlocked the ranking yet: the header at the top, then
 * a width-capped card with a lock icon, the unlock requirement and a progress bar.
 */
@Composable
fun RankingLockedScaffold(
    subtitle: String,
    completedPhases: Long,
    requiredPhases: Int,
    progress: Float,
    onInfoClick: () -> Unit,
    modifier: Modifier
) {
    // requiredPhases is raised to at least 1 to avoid dividing by zero, and the ratio is clamped
    // to 0..1. For example, 3 of 10 phases gives 0.3, while 5 of 0 required divides by 1 and
    // clamps to 1.0.
    val computedProgress = (completedPhases.toFloat() / requiredPhases.coerceAtLeast(1).toFloat()).coerceIn(0.0f, 1.0f)
    // A positive progress value within 0..1 overrides the computed one
    val clampedProgress = if (progress in 0.0f..1.0f && progress > 0.0f) progress else computedProgress
    // Example: progress 0.75 gives 75, while progress 0 or 1.5 is ignored, so 3 of 10 phases gives
    // 30. toInt truncates, so 0.333 shows 33 rather than a rounded value.
    val percent = (100 * clampedProgress).toInt()
    // Uses plain padding rather than content padding because this column does not scroll. The
    // insets match RankingScaffold's content padding, including the 120dp bottom gap.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(RankingTheme.colorPrimary)
            .statusBarsPadding()
            .padding(start = 20.dp, top = 18.dp, end = 20.dp, bottom = 120.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // RankingPageBlock caps the header at 480dp wide, the same cap as the card below, so their
        // edges line up on wide screens.
        RankingPageBlock {
            RankingHeader(subtitle, onInfoClick)
        }
        // The two weighted spacers split leftover height 1 : 1.4, which places the card above
        // centre. With 240dp free, 100dp goes above and 140dp below.
        Spacer(Modifier.weight(1f))
        Column(
            modifier = Modifier
                .widthIn(max = 480.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp))
                .background(RankingTheme.colorSurface)
                .border(1.dp, RankingTheme.colorButton.copy(alpha = 0.3f), RoundedCornerShape(20.dp))
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .size(72.dp)
                    .clip(CircleShape)
                    .background(RankingTheme.colorButton.copy(alpha = 0.12f)),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.Filled.Lock,
                    contentDescription = null,
                    modifier = Modifier.size(34.dp),
                    tint = RankingTheme.colorButton
                )
            }
            Text(
                text = "Ranking bloqueado",
                color = RankingTheme.colorHighlight,
                fontSize = 24.sp,
                fontWeight = FontWeight.Black,
                fontFamily = RankingTheme.displayFont,
                textAlign = TextAlign.Center
            )
            Text(
                text = "Complete $requiredPhases fases em qualquer minigame para desbloquear sua entrada no ranking.",
                color = RankingTheme.colorOnSurface,
                fontSize = 14.sp,
                fontFamily = RankingTheme.bodyFont,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This line shows the raw completedPhases, which can exceed requiredPhases
                    // (for example 12/10) while the percent and bar stay capped at full.
                    Text(
                        text = "$completedPhases/$requiredPhases fases",
                        color = RankingTheme.colorHighlight,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = RankingTheme.bodyFont
                    )
                    Text(
                        text = "$percent%",
                        color = RankingTheme.colorButton,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = RankingTheme.bodyFont
                    )
                }
                // Track and fill both use a 999dp corner radius, far more than half the 10dp
                // height, so each draws as a pill.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(10.dp)
                        .clip(RoundedCornerShape(999.dp))
                        .background(RankingTheme.colorBorder),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The fill takes clampedProgress as a fraction of the track width. At 0 it has
                    // no width and only the track shows.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(clampedProgress)
                            .height(10.dp)
                            .clip(RoundedCornerShape(999.dp))
                            .background(RankingTheme.colorButton)
                    )
                }
            }
        }
        Spacer(Modifier.weight(1.4f))
    }
}

/**
 * Column wrapper that gives its content at most 480dp of width, start-aligned, with an optional
 * top offset. topPadding is read as a count of dp, so 12 means 12.dp.
 */
@Composable
fun RankingPageBlock(topPadding: Int = 0, content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier
            .widthIn(max = 480.dp)
            .fillMaxWidth()
            .padding(top = topPadding.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        content()
    }
}

/**
 * Scrollable ranking list. Its items come from RankingListContent, which receives all nine of this
 * composable's inputs.
 */
@Composable
fun RankingScaffold(
    players: List<Player>,
    period: RankingPeriod,
    subtitle: String,
    isLoading: Boolean,
    errorMessage: String?,
    showCelebration: Boolean,
    onRefresh: () -> Unit,
    onInfoClick: () -> Unit,
    onPeriodSelected: (RankingPeriod) -> Unit
) {
    // contentPadding, unlike modifier padding, lets items scroll through the padded area, so the
    // last item can still be scrolled 120dp clear of the bottom edge.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(RankingTheme.colorPrimary)
            .statusBarsPadding(),
        contentPadding = PaddingValues(start = 20.dp, top = 18.dp, end = 20.dp, bottom = 120.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = RankingListContent(
            showCelebration, players, isLoading, subtitle, onInfoClick, period, onPeriodSelected, errorMessage, onRefresh
        )
    )
}

/**
 * Entry point for the screen. The period match is case-sensitive, so "Weekly" maps to MONTHLY. The
 * remembered flags live only while this composable stays in composition, so leaving and
 * re-entering the screen resets them to false.
 */
@Composable
fun RankingScreenContent(
    players: List<Player>,
    selectedPeriod: String,
    subtitle: String,
    isLoading: Boolean,
    errorMessage: String?,
    onRefresh: () -> Unit,
    onPeriodSelected: (RankingPeriod) -> Unit,
    modifier: Modifier = Modifier,
    isUnlocked: Boolean,
    completedPhases: Long,
    requiredPhases: Int,
    progress: Float
) {
    val context = LocalContext.current
    // These two flags are shared: the first-access effect, the dialog's click action and the
    // ResetStateAction given as onInfoClick all receive both.
    val isInfoDialogOpen = remember { mutableStateOf(false) }
    val showUnlockBanner = remember { mutableStateOf(false) }
    // Only "daily" and "weekly" are matched. Any other value falls through to MONTHLY.
    val rankingPeriod = when (selectedPeriod) {
        "daily" -> RankingPeriod.DAILY
        "weekly" -> RankingPeriod.WEEKLY
        else -> RankingPeriod.MONTHLY
    }

    // Keyed on Unit, so this effect starts once when the screen enters composition and is not
    // restarted by later recompositions.
    LaunchedEffect(Unit) {
        (FirstAccessCheckCoroutine(context, showUnlockBanner, isInfoDialogOpen, null) as suspend CoroutineScope.() -> Unit)(this)
    }

    val showUnlockCelebration = remember { mutableStateOf(false) }
    // Keyed on isUnlocked, so the effect is cancelled and relaunched each time the flag changes,
    // for example from false to true while the screen is open.
    LaunchedEffect(isUnlocked) {
        (UnlockCelebrationCoroutine(context, isUnlocked, showUnlockCelebration, null) as suspend CoroutineScope.() -> Unit)(this)
    }

    // Placed before the locked/unlocked branch so that the dialog can open over either layout.
    if (isInfoDialogOpen.value) {
        RankingInfoDialog(RankingClickAction(context, isInfoDialogOpen, showUnlockBanner, 0))
    }

    if (!isUnlocked) {
        RankingLockedScaffold(
            subtitle,
            completedPhases,
            requiredPhases,
            progress,
            ResetStateAction(showUnlockBanner, isInfoDialogOpen, 0),
            modifier = modifier
        )
        // Returning here skips the Crossfade, so the list and its period animation are never
        // composed while locked.
        return
    }

    // Changing rankingPeriod fades between lists over 180ms. The lambda's period argument is
    // passed down instead of rankingPeriod, so the outgoing list keeps its old period while it
    // fades out.
    Crossfade(
        targetState = rankingPeriod,
        modifier = Modifier.fillMaxSize(),
        animationSpec = tween(180),
        label = "ranking_filter_crossfade"
    ) { period ->
        RankingScaffold(
            players,
            period,
            subtitle,
            isLoading,
            errorMessage,
            showUnlockCelebration.value,
            onRefresh,
            ResetStateAction(showUnlockBanner, isInfoDialogOpen, 0),
            onPeriodSelected
        )
    }
}

/**
 * Fixed banner with a 12% tinted background and a 30% border in the button colour. It takes no
 * parameters, so the caller decides whether it appears.
 */
@Composable
fun RankingUnlockBanner() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(RankingTheme.colorButton.copy(alpha = 0.12f))
            .border(1.dp, RankingTheme.colorButton.copy(alpha = 0.3f), RoundedCornerShape(14.dp))
            .padding(14.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A single glyph at 22sp sits before the two-line text column, with 10dp between them from
        // the row's arrangement.
        Text(text = "\uD83C\uDF89", fontSize = 22.sp)
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                text = "Ranking desbloqueado!",
                color = RankingTheme.colorButton,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = RankingTheme.bodyFont
            )
            Text(
                text = "Agora você pode competir com outros jogadores.",
                color = RankingTheme.colorOnSurface,
                fontSize = 13.sp,
                fontFamily = RankingTheme.bodyFont
            )
        }
    }
}
