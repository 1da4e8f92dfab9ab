/*
 * Wraps one screen of the main app in a full-size, transparent, padded surface and hands every
 * dependency and state holder it carries to MainAppScaffoldContent. An instance is built once with
 * the repositories, ad managers, callbacks and Compose state, then called like a function with the
 * chosen NavItem. The MutableState holders are passed by reference, so the caller and the scaffold
 * read and write the same objects.
 */
package com.pelranex.watchmoney

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope

/**
 * Fields are passed on positionally in declaration order, so adding or reordering one means
 * changing the MainAppScaffoldContent call to match.
 */
class MainScreenContent(
    val padding: PaddingValues,
    val profile: UserProfile,
    val rewardedAdManager: RewardedAdManager,
    val activity: Activity,
    val appConfig: AppConfig,
    val onScreenSelected: (NavItem) -> Unit,
    val gameStatsRepository: GameStatsRepository,
    val context: Context,
    val onSignOut: () -> Unit,
    val onNavigateBack: () -> Unit,
    val scope: CoroutineScope,
    val adManager: AdManager,
    val walletPreviewState: State<CloudflareWalletPreviewState>,
    val lastRewardAt: MutableState<Long>,
    val lastRewardPoints: MutableState<Int>,
    val rewardAmount: MutableState<Long>,
    val rewardTier: MutableState<String?>,
    val isJackpot: MutableState<Boolean>,
    val rewardState: MutableState<RewardTier>,
    val unreadNoticesState: State<List<Any>>,
    val homeStatsState: State<HomeStats?>,
    val achievementsState: State<CloudflareAchievementsState>,
    val pointsHistoryState: State<List<CloudflareHistoryItem>>,
    val rankingState: State<CloudflareRankingState>,
    val rankingHistoryState: State<CloudflareRankingHistoryState>,
    val gameStatsState: State<GameStats?>,
    val avatarsState: State<AvatarsState>,
    val adState: State<BaseScreen?>
) {
    /**
     * Called with the screen to show; that parameter is the only input not fixed at construction.
     */
    @Composable
    operator fun invoke(screen: NavItem) {
        // With a transparent colour the Surface paints no background of its own, so whatever lies
        // behind shows through while the padding still applies.
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            color = Color.Transparent
        ) {
            // A new MainAppScaffoldContent is built on each call, with screen first and then the
            // stored fields, and is invoked at once by the trailing ().
            MainAppScaffoldContent(
                screen,
                profile,
                rewardedAdManager,
                activity,
                appConfig,
                onScreenSelected,
                gameStatsRepository,
                context,
                onSignOut,
                onNavigateBack,
                scope,
                adManager,
                walletPreviewState,
                lastRewardAt,
                lastRewardPoints,
                rewardAmount,
                rewardTier,
                isJackpot,
                rewardState,
                unreadNoticesState,
                homeStatsState,
                achievementsState,
                pointsHistoryState,
                rankingState,
                rankingHistoryState,
                gameStatsState,
                avatarsState,
                adState
            )()
        }
    }
}
