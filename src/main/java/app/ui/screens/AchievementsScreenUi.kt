/*
 * Renders the achievements screen with Jetpack Compose. When achievements are loaded but not yet
 * unlocked, it shows a locked screen with unlock progress; otherwise it shows a scrolling list
 * with a title row, an optional header, a stats card, an optional status badge and one card per
 * achievement. achievementsScreen reads the repository's celebration message flow and the
 * achievements state, picks which screen to show, and sends each card's claim tap to
 * userRepository.claimTaskReward with that item's id. Two LaunchedEffects share one confetti state
 * with the overlay that is drawn on top of the list.
 */
package app.ui.screens

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.color.AppColors
import ui.color.AppDimens
import ui.color.AppDimens2
import ui.color.AppShapes
import ui.components2.WMCard as card
import ui.components2.WMProgressBar as progressBar
import app.ui.anim.ConfettiOverlay as confettiOverlay
import app.ui.anim.glowPulse
import app.ui.anim.rememberConfettiState
import com.pelranex.watchmoney.CloudflareAchievementItem as AchievementItem
import com.pelranex.watchmoney.CloudflareAchievementsState
import com.pelranex.watchmoney.GameStatsRepository
import com.pelranex.watchmoney.R
import java.text.NumberFormat
import java.util.Locale

/**
 * Holds only stateless composable functions; all state comes in through parameters or is
 * remembered inside each call.
 */
object AchievementsScreenUi {

    /**
     * Lays out one achievement as a row: an icon circle, the title and description with progress
     * while locked, and a column with the reward badge and a status control.
     */
    @Composable
    fun achievementCard(item: AchievementItem, onClaim: (AchievementItem) -> Unit) {
        val unlocked = item.unlocked
        val claimed = item.claimed
        val claimable = item.claimable
        // Claimed wins over claimable, so an item flagged both claimable and claimed shows the
        // received mark, not the claim button.
        val isClaimable = claimable && !claimed


        // The pt-BR formatter groups thousands with a period, so a reward of 1500 prints as
        // "+1.500 pts".
        val nf = NumberFormat.getNumberInstance(Locale("pt", "BR"))
        // Example: progress 3 of target 4 gives 0.75, while progress 6 of 4 is clamped to 1. An
        // unlocked item or a target of 0 gives 0, which also avoids dividing by zero.
        val progressFrac = if (!unlocked && item.target > 0)
            (item.progress.toFloat() / item.target.toFloat()).coerceIn(0f, 1f)
        else 0f

        // The glow modifier comes before clip, so what it draws is not cut to the rounded card
        // shape. Background and border come after the clip and follow the corner radius.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    if (isClaimable) Modifier.glowPulse(
                        alphaFrom = 0.08f, alphaTo = 0.28f, durationMs = 2200,
                        glowColor = AppColors.accent, glowRadius = 14.dp
                    ) else Modifier
                )
                .clip(RoundedCornerShape(AppShapes.cardRadius))
                .background(if (isClaimable) AppColors.accentSurface else AppColors.surface)
                .border(
                    1.dp,
                    when {
                        // Checked in order: claimable first, then any unclaimed item (locked, or
                        // unlocked but not claimable) gets the plain border, and only claimed
                        // items get the faint success border.
                        isClaimable -> AppColors.accent.copy(alpha = 0.4f)
                        !claimed -> AppColors.border
                        else -> AppColors.success.copy(alpha = 0.2f)
                    },
                    RoundedCornerShape(AppShapes.cardRadius)
                )
                .padding(AppDimens2.spaceLg),
            horizontalArrangement = Arrangement.spacedBy(AppDimens2.spaceMd),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier.size(44.dp)
                    .clip(CircleShape)
                    .background(if (unlocked) AppColors.accent.copy(alpha = 0.15f) else AppColors.surfaceVariant)
            ) {
                // A blank icon string falls back to a trophy emoji, so the circle is never empty.
                Text(if (item.icon.isBlank()) "🏆" else item.icon, fontSize = 22.sp, textAlign = TextAlign.Center)
            }
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(AppDimens2.spaceXs)) {
                Text(item.title,
                    color = if (unlocked) AppColors.textPrimary else AppColors.textSecondary,
                    fontSize = 14.sp, fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis, maxLines = 2,
                    lineHeight = 19.sp
                )
                Text(item.description, color = AppColors.textSecondary, fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis, maxLines = 2, lineHeight = 16.sp)
                // Uses the same condition as progressFrac, so the bar and the "3/4" count appear
                // only for locked items that have a positive target.
                if (!unlocked && item.target > 0) {
                    progressBar(progress = progressFrac, height = 4.dp, color = AppColors.textSecondary.copy(alpha = 0.5f))
                    Text("${item.progress}/${item.target}", color = AppColors.textMuted, fontSize = 10.sp)
                }
            }
            Column(
                horizontalAlignment = Alignment.End,
                verticalArrangement  = Arrangement.spacedBy(AppDimens2.spaceXs)
            ) {
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .clip(RoundedCornerShape(AppShapes.badgeRadius))
                        .background(if (unlocked) AppColors.accentSurface else AppColors.surfaceVariant)
                        .border(1.dp,
                            if (unlocked) AppColors.accent.copy(alpha = 0.25f) else AppColors.border,
                            RoundedCornerShape(AppShapes.badgeRadius))
                        .padding(horizontal = AppDimens2.spaceSm, vertical = AppDimens2.spaceXs)
                ) {
                    // The reward badge is always shown and is only muted while the item is locked.
                    Text("+${nf.format(item.rewardPoints)} pts",
                        color = if (unlocked) AppColors.accent else AppColors.textMuted,
                        fontSize = 11.sp, fontWeight = FontWeight.SemiBold)
                }

                // Status control: a claim button when claimable, a check mark when claimed, a lock
                // label when locked. An unlocked item that is neither claimable nor claimed shows
                // nothing here.
                if (isClaimable) {
                    // This is remembered inside the branch, so the press state is dropped once the
                    // item stops being claimable.
                    val interaction = remember { MutableInteractionSource() }
                    val isPressed by interaction.collectIsPressedAsState()
                    // While the button is held it springs down to 92% size, and it springs back to
                    // full size on release.
                    val scale by animateFloatAsState(
                        targetValue = if (isPressed) 0.92f else 1f,
                        animationSpec = spring(stiffness = 1500f),
                        label = "claim_scale"
                    )
                    // The card does not change its own state on click. Whether it then shows the
                    // received mark depends on the item the caller passes in next.
                    TextButton(
                        onClick             = { onClaim(item) },
                        contentPadding      = PaddingValues(horizontal = AppDimens2.spaceSm, vertical = 0.dp),
                        interactionSource   = interaction,
                        modifier = Modifier
                            .height(28.dp)
                            .scale(scale)
                    ) {
                        Text(
                            stringResource(R.string.achievement_claim_btn),
                        )
                    }
                } else if (claimed) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(Icons.Default.CheckCircle, null,
                            Modifier.size(12.dp),
                            tint = AppColors.success)
                        Text(stringResource(R.string.achievement_received), color = AppColors.success, fontSize = 11.sp)
                    }
                } else if (!unlocked) {
                    Text(stringResource(R.string.achievement_locked_small), color = AppColors.textMuted, fontSize = 11.sp)
                }
            }
        }
    }

    /**
     * Shown in place of the list while achievements are locked: a back and title row, then a
     * progress card placed a little above the vertical center.
     */
    @Composable
    fun achievementsLockedScreen(
        totalPhases: Int,
        completedPhases: Long,
        progress: Float,
        formatter: NumberFormat,
        onBack: () -> Unit
    ) {
        // A reported progress in (0, 1] is used as given. Otherwise the fraction is computed from
        // the phase counts, with the total forced to at least 1. Example: progress 0, 3 of 10
        // phases gives 0.3. A progress of 1.5 also falls back to the counts.
        val normalizedProgress = when {
            progress in 0f..1f && progress > 0f -> progress
            else -> (completedPhases.toFloat() / totalPhases.coerceAtLeast(1)).coerceIn(0f, 1f)
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.background)
                .padding(horizontal = AppDimens.screenPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                Modifier.padding(top = AppDimens2.spaceXl),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(AppDimens2.spaceSm)
            ) {
                IconButton(onClick = onBack) {
                    Icon(
                        Icons.AutoMirrored.Filled.ArrowBack,
                        null
                    )
                }
                Text(stringResource(R.string.achievements_title), color = AppColors.textPrimary, fontSize = 22.sp, fontWeight = FontWeight.SemiBold)
            }
            // The spacer weights 1 above and 1.4 below split the free height so the card sits
            // slightly above the middle.
            Spacer(Modifier.weight(1f))
            // The percentage is truncated, not rounded: 0.337 becomes 33.
            card { AchievementsLockedCard(formatter, totalPhases, normalizedProgress, completedPhases, (100* normalizedProgress).toInt())(this) }
            Spacer(Modifier.weight(1.4f))
        }


    }

    /**
     * Entry point for the screen. It decides between the locked screen and the list and wires
     * claim taps to the repository.
     */
    @Composable
    fun achievementsScreen(
        userRepository: GameStatsRepository,
        achievementsState: CloudflareAchievementsState,
        onBack: () -> Unit,
    ) {
        // The State object itself goes to the reset job, while the delegated value keys the effect
        // and feeds the status badge.
        val celebrationMessageState = userRepository.celebrationMessage.collectAsState()
        val celebrationMessage by celebrationMessageState

        val confettiState = rememberConfettiState()
        // Each new message that is not an error or a login prompt starts the confetti, and every
        // message is cleared 3 s later.
        LaunchedEffect(celebrationMessage) {
            // A new message cancels the job still running for the previous one and starts a fresh
            // one.
            MessageResetJob(confettiState, userRepository, celebrationMessageState).run()
        }

        val achievements = achievementsState.achievements
        // While achievements are null the list is empty. Null also skips the locked check below,
        // so the list layout is shown.
        val items = achievements?.items ?: emptyList()
        val formatter = NumberFormat.getNumberInstance(Locale("pt", "BR"))
        if (achievements != null && !achievements.achievementsUnlocked) {
            achievementsLockedScreen(
                totalPhases = achievements.achievementsUnlockTotalPhases,
                completedPhases = achievements.totalCompletedMinigamePhases,
                progress = achievements.unlockProgress,
                formatter = formatter,
                onBack = onBack
            )
            // The early return comes after the message effect and confetti state are set up, so
            // those stay active on the locked screen too.
            return
        }

        // Starts false. The header item below appears only while it is true, and the flag is
        // passed to the unlock effect.
        val eventShowed = remember { mutableStateOf(false) }

        // The first time the achievements show unlocked, confetti and the unlocked header play once.
        LaunchedEffect(achievements?.achievementsUnlocked) {
            // Keyed on the unlock flag, so it runs again when the flag changes, for example from
            // null to true after loading.
            AchievementCelebrationLambda(achievements, userRepository, confettiState, eventShowed)(this)
        }

        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // The 128 dp bottom padding keeps the last card clear of the bottom edge.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppColors.background)
                    .padding(horizontal = AppDimens.screenPadding),
                contentPadding = PaddingValues(
                    start = 0.dp,
                    top = AppDimens2.spaceXl,
                    end = 0.dp,
                    bottom = 128.dp
                ),
                verticalArrangement = Arrangement.spacedBy(AppDimens.listSpacing)
            ) {
                // The first row gets the back callback along with the achievements and their
                // items.
                item(content = AchievementItemContent(onBack, achievements, items))
                if (eventShowed.value) item(content = AchievementsHeaderItem.instance)
                item { card { AchievementStatsContent(achievements, items, formatter) } }
                // The badge item exists only while a celebration message is non-null.
                celebrationMessage?.let { item { StatusBadgeItem(it) } }
                // While loading, one placeholder item stands for the list.
                if (achievementsState.loading) item(content = AchievementsSkeletonLambda)
                else items(items) {
                    // Claiming uses only the item id, and the list then reflects whatever state
                    // the repository publishes afterwards.
                    achievementCard(it) {
                        userRepository.claimTaskReward(it.id)
                    }
                }
            }

            // Drawn after the LazyColumn in the same Box, so the confetti appears above the list
            // and fills the screen.
            confettiOverlay(
                state = confettiState,
                modifier = Modifier.fillMaxSize()
            )
        }
    }


}
