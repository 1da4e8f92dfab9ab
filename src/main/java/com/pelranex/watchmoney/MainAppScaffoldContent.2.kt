package com.pelranex.watchmoney

import android.app.Activity
import android.content.Context
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import kotlinx.coroutines.CoroutineScope

/**
 * Holds everything the scaffold body needs, so an instance can be called like a content lambda
 * with the scaffold's padding.
 */
class MainAppScaffoldContent(
    val screenState: NavItem,
    val uiState: AppConfig,
    val haptic: HapticFeedback,
    val viewModel: UserProfile,
    val repository: RewardedAdManager,
    val activity: Activity,
    val onAction: (Any?) -> Unit,
    val resources: GameStatsRepository,
    val context: Context,
    val onRewardClick: () -> Unit,
    val onRefresh: () -> Unit,
    val scope: CoroutineScope,
    val adManager: AdManager,
    val loadingState: State<*>,
    val pendingAction: MutableState<*>,
    val dialogVisible: MutableState<*>,
    val balance: MutableState<Long>,
    val title: MutableState<String>,
    val visible: MutableState<Boolean>,
    val bonusState: MutableState<RewardOverlayState?>,
    val streak: State<*>,
    val points: State<*>,
    val tomorrowPoints: State<*>,
    val weekProgress: State<*>,
    val message: State<*>,
    val screenKey: State<*>,
    val screenDirection: State<*>,
    val weekTotal: State<*>,
    val dayInWeek: State<*>
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Content is built from the lambda's screen rather than screenState, so the outgoing
            // screen keeps drawing itself during the 300 ms fade.
            Crossfade(
                targetState = screenState,
                animationSpec = tween(300),
                label = "screen_crossfade"
            ) { screen ->
                MainScreenContent(
                    paddingValues,
                    viewModel,
                    repository,
                    activity,
                    uiState,
                    onAction,
                    resources,
                    context,
                    onRewardClick,
                    onRefresh,
                    scope,
                    adManager,
                    loadingState,
                    pendingAction,
                    dialogVisible,
                    balance,
                    title,
                    visible,
                    bonusState,
                    streak,
                    points,
                    tomorrowPoints,
                    weekProgress,
                    message,
                    screenKey,
                    screenDirection,
                    weekTotal,
                    dayInWeek
                )(screen)
            }

            // Error banner stays visible until the user dismisses the current message
            val lastShownError = remember { mutableStateOf("") }
            // Dismissal records the message text, so the banner returns only for a different
            // non-blank message. The same text arriving again stays hidden. The record survives
            // recomposition but not this Box leaving composition.
            val errorMessage = uiState.errorMessage
            if (errorMessage.isNotBlank() && lastShownError.value != errorMessage) {
                // Drawn at the top with zIndex 10 so it covers the crossfaded screen beneath it.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.TopCenter)
                        .zIndex(10f)
                        .background(Color(0xFFFF6B1A))
                        .padding(horizontal = 16.dp, vertical = 10.dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // The weight lets long messages wrap while the close mark keeps its own
                        // space.
                        Text(
                            text = errorMessage,
                            modifier = Modifier.weight(1f),
                            color = Color.White,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium
                        )
                        // Remembered so the click source survives recomposition. The null
                        // indication means taps show no ripple.
                        val interactionSource = remember {
                            MutableInteractionSource()
                        }
                        Text(
                            text = "×",
                            modifier = Modifier
                                .padding(start = 12.dp)
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = null,
                                    onClick = { lastShownError.value = uiState.errorMessage }
                                ),
                            color = Color.White,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }

            // The setter is remembered once and only writes into bonusState, so it never goes
            // stale. The dismiss lambda is rebuilt only when haptic changes.
            RewardOverlay(
                bonusState.value,
                balance.value,
                title.value,
                visible.value,
                remember {
                    { newState: RewardOverlayState? ->
                        bonusState.value = newState
                    }
                },
                remember(haptic) {
                    {
                        // The feedback fires before the state clears, so the tap still gets a
                        // haptic response while the overlay goes away.
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        bonusState.value = null
                    }
                }
            )
        }
    }
}
